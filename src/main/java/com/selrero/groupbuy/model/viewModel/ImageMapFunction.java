/*
 * Shared stateless RxJava mapping that casts each element to GroupBuyBean.ImgBean and converts it
 * with ImageUploadCommand.toUploadImage. An element of another type throws ClassCastException.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import io.reactivex.functions.Function;

final class ImageMapFunction implements Function {

    private static final ImageMapFunction INSTANCE = new ImageMapFunction();

    private ImageMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ImageUploadCommand.toUploadImage((GroupBuyBean.ImgBean) o);
    }
}
