package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import java.io.File;

/**
 * Upload checks for the group-buy images: an image with a local file has not been uploaded yet.
 */
final class ImageUploadCommand {

    private ImageUploadCommand() {
    }

    static boolean isUploadable(Object o) {
        return o instanceof GroupBuyBean.ImgBean && ((GroupBuyBean.ImgBean) o).getFile() != null;
    }

    static boolean isUploaded(Object o) {
        return o instanceof GroupBuyBean.ImgBean && ((GroupBuyBean.ImgBean) o).getFile() == null;
    }

    static File toUploadImage(GroupBuyBean.ImgBean bean) {
        return bean.getFile();
    }
}
