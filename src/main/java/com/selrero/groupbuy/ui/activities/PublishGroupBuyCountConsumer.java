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
     * Long values are paired with the captured view and passed to
     * PublishGroupBuyActivity$2.updateCount. A non-Long value throws ClassCastException.
     */
    @Override
    public void accept(Object value) throws Exception {
        PublishGroupBuyActivity$2.updateCount(view, (Long) value);
    }

}
