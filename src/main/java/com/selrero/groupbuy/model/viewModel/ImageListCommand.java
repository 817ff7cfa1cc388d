package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

/**
 * Picks the images out of the image list, skipping the add-photo placeholder.
 */
final class ImageListCommand {

    private ImageListCommand() {
    }

    static boolean matchesImageList(Object o) {
        return o instanceof GroupBuyBean.ImgBean;
    }
}
