package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.ShopChooseBean;

import io.reactivex.functions.Predicate;

final class ShopChooseItemPredicate implements Predicate {

    private final static ShopChooseItemPredicate INSTANCE = new ShopChooseItemPredicate();

    private ShopChooseItemPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    /**
     * Stateless, so one instance is shared. ShopChooseBean.ListBean items pass only when
     * they are the "all packages" row, as in ShopChooseActivity.loadShops.
     */
    @Override
    public boolean test(Object item) throws Exception {
        return "\u6240\u6709\u5957\u9910".equals(((ShopChooseBean.ListBean) item).title);
    }

}
