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
     * Each Long tick enables the view captured at creation.
     */
    @Override
    public void accept(Object value) throws Exception {
        // A 500 ms timer tick in PublishGroupBuyActivity: the view is enabled again.
        view.setEnabled(true);
    }

}
