package com.selrero.groupbuy.ui.activities;

import android.view.View;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyShowConsumer implements Consumer {

    private final View view;

    private PublishGroupBuyShowConsumer(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new PublishGroupBuyShowConsumer(view);
    }

    /**
     * This mirrors the hide consumer: each Long emission enables the captured view.
     */
    @Override
    public void accept(Object value) throws Exception {
        // A 500 ms timer tick in PublishGroupBuyActivity: the view is enabled again.
        view.setEnabled(true);
    }

}
