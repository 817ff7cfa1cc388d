/*
 * Shared RxJava mapping that casts each element to UploadImgBean.ListBean and converts it with
 * ImageUploadCallback.toUploadList. Other types throw ClassCastException, and the single instance
 * comes from getInstance.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.UploadImgBean;

import io.reactivex.functions.Function;

final class UploadListMapFunction implements Function {
    private static final UploadListMapFunction INSTANCE = new UploadListMapFunction();

    private UploadListMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ImageUploadCallback.toUploadList((UploadImgBean.ListBean) o);
    }
}
