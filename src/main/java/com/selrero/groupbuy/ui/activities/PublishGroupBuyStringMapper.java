package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

/**
 * Stateless singleton. Each String emission is turned into an Observable of an ImgBean with that
 * url, and the result is passed downstream.
 */
final class PublishGroupBuyStringMapper implements Function {

    private final static PublishGroupBuyStringMapper INSTANCE = new PublishGroupBuyStringMapper();

    private PublishGroupBuyStringMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object text) throws Exception {
        return Observable.just(new GroupBuyBean.ImgBean(null, null, (String) text, null));
    }

}
