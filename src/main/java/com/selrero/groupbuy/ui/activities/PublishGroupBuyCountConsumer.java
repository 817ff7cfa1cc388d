package com.selrero.groupbuy.ui.activities;

import android.view.View;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyCountConsumer implements Consumer {

    private final View view;

    private PublishGroupBuyCountConsumer(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new PublishGroupBuyCountConsumer(view);
    }

    /**
     * Each Long timer tick enables the captured view again.
     */
    @Override
    public void accept(Object value) throws Exception {
        // A 500 ms timer tick in PublishGroupBuyActivity: the view is enabled again.
        view.setEnabled(true);
    }

}
