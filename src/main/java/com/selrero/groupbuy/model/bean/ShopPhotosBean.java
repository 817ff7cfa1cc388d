/*
 * Response model whose list key maps to PhotosData, which holds a maximum photo count and the
 * albumclass entries. Gson @SerializedName renames list to photosData.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ShopPhotosBean extends BaseResponseBean {


    @SerializedName("list")
    private PhotosData photosData;

    public PhotosData getPhotosData() {
        return photosData;
    }

    public void setPhotosData(PhotosData photosData) {
        this.photosData = photosData;
    }

    public static class PhotosData {

        private int maxCount;

        private List<ShopPhotosItemBean> albumclass;

        /**
         * Treats zero or a negative value as the default 5, which includes a count missing from
         * the data and left at 0. For example, stored 0 returns 5, stored -1 returns 5, and stored
         * 8 returns 8.
         */
        public int getMaxCount() {
            return maxCount <= 0 ? 5 : maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public List<ShopPhotosItemBean> getAlbumclass() {
            return albumclass;
        }

        public void setAlbumclass(List<ShopPhotosItemBean> albumclass) {
            this.albumclass = albumclass;
        }

    }

}
