package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;

/**
 * Preview helpers for the group-buy images: only images (not the placeholder) open the viewer.
 */
final class ImagePreviewCommand {

    private ImagePreviewCommand() {
    }

    static boolean isImageClickable(Object o) {
        return o instanceof GroupBuyBean.ImgBean;
    }

    static LargeImageThumbViewInfo toImageItem(Object o) {
        return new LargeImageThumbViewInfo(((GroupBuyBean.ImgBean) o).getImg_url());
    }
}
