package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.common.utils.FormatUtils;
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
     * Pairs each UserProfitEntity with the fixed text captured at creation: the withdrawn amount
     * in hundredths.
     */
    @Override
    public void accept(Object profit) throws Exception {
        // The subscribe step of TiXianActivity.withdraw.
        ((UserProfitEntity) profit).setValue(((UserProfitEntity) profit).getValue() - Long.parseLong(FormatUtils.removeDecimal(text)));
    }

}
