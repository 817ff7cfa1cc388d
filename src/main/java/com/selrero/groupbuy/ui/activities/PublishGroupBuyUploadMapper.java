package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import io.reactivex.Observable;

import com.selrero.groupbuy.model.bean.UploadImgBean;

import io.reactivex.functions.Function;

final class PublishGroupBuyUploadMapper implements Function {

    private final static PublishGroupBuyUploadMapper INSTANCE = new PublishGroupBuyUploadMapper();

    private PublishGroupBuyUploadMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Shared stateless instance. Items must be UploadImgBean.ListBean and are converted to an
     * Observable of an ImgBean with the returned img url.
     */
    @Override
    public Object apply(Object item) throws Exception {
        return Observable.just(new GroupBuyBean.ImgBean(null, null, ((UploadImgBean.ListBean) item).img, null));
    }

}
