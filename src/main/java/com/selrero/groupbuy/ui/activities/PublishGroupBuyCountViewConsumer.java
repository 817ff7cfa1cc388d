package com.selrero.groupbuy.ui.activities;

import android.view.View;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyCountViewConsumer implements Consumer {

    private final View view;

    private PublishGroupBuyCountViewConsumer(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new PublishGroupBuyCountViewConsumer(view);
    }

    /**
     * Expects Long values. The captured view and each value go to updateCountView, so one consumer
     * serves one view.
     */
    @Override
    public void accept(Object value) throws Exception {
        PublishGroupBuyActivity.updateCountView(view, (Long) value);
    }

}
