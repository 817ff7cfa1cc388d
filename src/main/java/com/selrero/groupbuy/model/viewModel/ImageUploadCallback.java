package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.bean.UploadImgBean;

/**
 * Turns an uploaded image into an image entry that carries only its url.
 */
final class ImageUploadCallback {

    private ImageUploadCallback() {
    }

    static GroupBuyBean.ImgBean toUploadList(UploadImgBean.ListBean bean) {
        return new GroupBuyBean.ImgBean(null, null, bean.img, null);
    }
}
