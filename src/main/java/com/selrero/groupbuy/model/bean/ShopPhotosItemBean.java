/*
 * Models one named photo album of a shop for data binding, with its photo list and a per-album
 * photo limit. Gson fills it from the keys "num", "ac_name" and "pics". The fields ac_id and
 * can_del keep their own names as keys. Only the album name notifies bound views when it changes.
 * The photo list is an ObservableArrayList, so views that observe it see additions and removals
 * directly.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopPhotosItemBean extends BaseObservable {

    @SerializedName("num")
    public int maxCount;
    @SerializedName("ac_name")
    private String photosName;
    @SerializedName("pics")
    private ObservableArrayList<ShopPhotoAlbumItemBean> shopPhotoItems;//相册
    private String ac_id;
    private int can_del;

    /**
     * Falls back to 20 when the server sent zero, a negative number or no "num" at all: num 0
     * gives 20, num 9 gives 9. Code that reads the public field directly skips this default.
     */
    public int getMaxCount() {
        return maxCount <= 0 ? 20 : maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getAc_id() {
        return ac_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public int getCan_del() {
        return can_del;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
    }

    @Bindable
    public String getPhotosName() {
        return photosName;
    }

    public void setPhotosName(String photosName) {

        if (!FormatUtils.isEqual(this.photosName, photosName)) {
            this.photosName = photosName;
            notifyPropertyChanged(BR.photosName);
        }
    }

    /**
     * Creates an empty list the first time if Gson left the field unset because "pics" was absent,
     * so callers never get null here.
     */
    public ObservableArrayList<ShopPhotoAlbumItemBean> getShopPhotoItems() {
        if (shopPhotoItems == null) {
            shopPhotoItems = new ObservableArrayList<>();
        }
        return shopPhotoItems;
    }

    /**
     * Refills the existing list in place instead of replacing it, so listeners already attached to
     * it keep getting the changes. The argument must not be null, because addAll on null throws
     * NullPointerException.
     */
    public void setmShopPhotoItems(List<ShopPhotoAlbumItemBean> mShopPhotoItems) {
        if (this.shopPhotoItems == null) {
            this.shopPhotoItems = new ObservableArrayList<>();
        } else {
            this.shopPhotoItems.clear();
        }
        this.shopPhotoItems.addAll(mShopPhotoItems);
    }
}
