package com.selrero.groupbuy.ui.activities;

import android.view.View;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyLongViewConsumer implements Consumer {

    private final View view;

    private PublishGroupBuyLongViewConsumer(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new PublishGroupBuyLongViewConsumer(view);
    }

    /**
     * Emissions must be Long, or the cast throws. The view captured at creation goes to
     * updateLongView with each value.
     */
    @Override
    public void accept(Object value) throws Exception {
        PublishGroupBuyActivity.updateLongView(view, (Long) value);
    }

}
