package com.selrero.groupbuy.ui.activities;

import io.reactivex.functions.Function;

/**
 * Stateless singleton. Each String emission is transformed by PublishGroupBuyActivity.mapString,
 * and the result is passed downstream.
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
        return PublishGroupBuyActivity.mapString((String) text);
    }

}
