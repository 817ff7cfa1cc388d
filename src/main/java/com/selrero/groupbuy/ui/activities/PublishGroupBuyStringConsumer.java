package com.selrero.groupbuy.ui.activities;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyStringConsumer implements Consumer {

    private final PublishGroupBuyActivity activity;

    private PublishGroupBuyStringConsumer(PublishGroupBuyActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishGroupBuyActivity activity) {
        return new PublishGroupBuyStringConsumer(activity);
    }

    /**
     * Each emitted item is cast to String and handed to setTitleText for the activity captured
     * when this consumer was created.
     */
    @Override
    public void accept(Object text) throws Exception {
        PublishGroupBuyActivity.setTitleText(activity, (String) text);
    }

}
