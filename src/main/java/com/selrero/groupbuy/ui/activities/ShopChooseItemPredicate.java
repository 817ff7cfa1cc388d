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
     * ShopChooseActivity$1.isSelectable returns true.
     */
    @Override
    public boolean test(Object item) throws Exception {
        return ShopChooseActivity$1.isSelectable((ShopChooseBean.ListBean) item);
    }

}
