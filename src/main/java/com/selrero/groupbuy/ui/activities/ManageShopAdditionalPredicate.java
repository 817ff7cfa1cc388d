package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

import io.reactivex.functions.Predicate;

final class ManageShopAdditionalPredicate implements Predicate {

    private final ManageShopDiscountCallback owner;

    private ManageShopAdditionalPredicate(ManageShopDiscountCallback owner) {
        this.owner = owner;
    }

    public static Predicate create(ManageShopDiscountCallback owner) {
        return new ManageShopAdditionalPredicate(owner);
    }

    /**
     * Items must be ManageShopAllInfoBean.Additional. An item is kept when its type is the type
     * of the discount being saved by ManageShopDiscountCallback, the owner captured at creation.
     */
    @Override
    public boolean test(Object additional) throws Exception {
        return ((ManageShopAllInfoBean.Additional) additional).getType() == owner.activity.viewModel.getDiscountInfo().getType();
    }

}
