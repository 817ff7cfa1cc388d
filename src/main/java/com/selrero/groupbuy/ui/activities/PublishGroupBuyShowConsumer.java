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
     * This mirrors the hide consumer: each Long emission and the same captured view are handed to
     * showView.
     */
    @Override
    public void accept(Object value) throws Exception {
        PublishGroupBuyActivity.showView(view, (Long) value);
    }

}
