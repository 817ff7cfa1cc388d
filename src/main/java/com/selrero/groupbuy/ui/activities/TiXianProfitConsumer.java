package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Consumer;

final class TiXianProfitConsumer implements Consumer {

    private final String text;
    private TiXianProfitConsumer(String text) {
        this.text = text;
    }

    public static Consumer create(String text) {
        return new TiXianProfitConsumer(text);
    }

    /**
     * Pairs each UserProfitEntity with the fixed text captured at creation and hands both to
     * TiXianActivity$5.updateProfit.
     */
    @Override
    public void accept(Object profit) throws Exception {
        TiXianActivity$5.updateProfit(text, (UserProfitEntity) profit);
    }

}
