package com.selrero.groupbuy.ui.activities;

import io.reactivex.Observable;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import io.reactivex.functions.Function;

final class PublishGroupBuyImgMapper implements Function {

    private final static PublishGroupBuyImgMapper INSTANCE = new PublishGroupBuyImgMapper();

    private PublishGroupBuyImgMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Maps each GroupBuyBean.ImgBean to an Observable of its file. Any other element type throws
     * ClassCastException and fails the stream.
     */
    @Override
    public Object apply(Object img) throws Exception {
        return Observable.just(((GroupBuyBean.ImgBean) img).getFile());
    }

}
