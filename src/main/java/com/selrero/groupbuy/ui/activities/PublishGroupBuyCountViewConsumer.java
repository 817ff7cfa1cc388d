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
     * Expects Long timer ticks. Each one enables the captured view, so one consumer serves one
     * view.
     */
    @Override
    public void accept(Object value) throws Exception {
        // A 500 ms timer tick in PublishGroupBuyActivity: the view is enabled again.
        view.setEnabled(true);
    }

}
