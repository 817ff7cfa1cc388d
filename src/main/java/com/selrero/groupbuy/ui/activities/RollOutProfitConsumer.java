/*
 * Passes each profit row, cast to UserProfitEntity, to the static RollOutActivity.updateProfit
 * together with the text captured at creation, so no activity instance is held.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Consumer;

final class RollOutProfitConsumer implements Consumer {

    private final String text;

    private RollOutProfitConsumer(String text) {
        this.text = text;
    }

    public static Consumer create(String text) {
        return new RollOutProfitConsumer(text);
    }

    @Override
    public void accept(Object profit) throws Exception {
        RollOutActivity.updateProfit(text, (UserProfitEntity) profit);
    }

}
