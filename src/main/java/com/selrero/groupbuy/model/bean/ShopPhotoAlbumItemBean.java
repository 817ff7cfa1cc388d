/*
 * Observable item for a shop photo album. It holds an image URL read by Gson from the ap_url key,
 * its ap_id, a local-image flag and a selection state. Only isSelected is observable; the other
 * fields change without notifying bound views.
 */
package com.selrero.groupbuy.model.bean;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.google.gson.annotations.SerializedName;

public class ShopPhotoAlbumItemBean extends BaseObservable {

    //是否是本地图片
    private boolean isLocalUrl;

    @SerializedName("ap_url")
    private String imgUrl;
    private String ap_id;

    /**
     * Public and observable by itself, so isSelected.set notifies bound views directly without
     * notifyPropertyChanged on the bean.
     */
    public ObservableBoolean isSelected = new ObservableBoolean(false);


    public String getAp_id() {
        return ap_id;
    }

    public void setAp_id(String ap_id) {
        this.ap_id = ap_id;
    }

    /**
     * Builds an item from a URL or path with its local flag. ap_id stays null until set, and
     * isSelected keeps its false initializer.
     */
    public ShopPhotoAlbumItemBean(boolean isLocalUrl, String imgUrl) {
        this.isLocalUrl = isLocalUrl;
        this.imgUrl = imgUrl;
    }

    /**
     * Reassigns isSelected to a new false ObservableBoolean, so a Gson-built or empty item starts
     * unselected.
     */
    public ShopPhotoAlbumItemBean() {
        isSelected = new ObservableBoolean(false);
    }


    public boolean isLocalUrl() {
        return isLocalUrl;
    }

    public void setLocalUrl(boolean localUrl) {
        isLocalUrl = localUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
