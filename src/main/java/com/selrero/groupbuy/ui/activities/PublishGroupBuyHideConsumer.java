package com.selrero.groupbuy.ui.activities;

import android.view.View;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyHideConsumer implements Consumer {

    private final View view;

    private PublishGroupBuyHideConsumer(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new PublishGroupBuyHideConsumer(view);
    }

    /**
     * Each Long emission enables the captured view. The view reference is fixed for this
     * consumer's lifetime.
     */
    @Override
    public void accept(Object value) throws Exception {
        // A 500 ms timer tick in PublishGroupBuyActivity: the view is enabled again.
        view.setEnabled(true);
    }

}
