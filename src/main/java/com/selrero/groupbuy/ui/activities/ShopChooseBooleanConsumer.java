package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.ShopChooseBean;

import io.reactivex.functions.Consumer;

final class ShopChooseBooleanConsumer implements Consumer {

    private final ShopChooseActivity owner;

    private ShopChooseBooleanConsumer(ShopChooseActivity owner) {
        this.owner = owner;
    }

    public static Consumer create(ShopChooseActivity owner) {
        return new ShopChooseBooleanConsumer(owner);
    }

    /**
     * Emissions are cast to Boolean: whether the owner's list already has the "all packages" row.
     */
    @Override
    public void accept(Object selected) throws Exception {
        // The subscribe step in ShopChooseActivity.loadShops: without an "all packages" row, one
        // is put at the top.
        if (!(Boolean) selected) {
            ShopChooseBean.ListBean allItem = new ShopChooseBean.ListBean();
            allItem.title = "\u6240\u6709\u5957\u9910";
            owner.shopItems.add(0, allItem);
        }
    }

}
