package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

import io.reactivex.functions.Predicate;

final class ManageShopAdditionalPredicate implements Predicate {

    private final ManageShopActivity$1 owner;

    private ManageShopAdditionalPredicate(ManageShopActivity$1 owner) {
        this.owner = owner;
    }

    public static Predicate create(ManageShopActivity$1 owner) {
        return new ManageShopAdditionalPredicate(owner);
    }

    /**
     * Items must be ManageShopAllInfoBean.Additional. The keep-or-drop decision belongs to
     * ManageShopActivity$1, using the owner captured at creation.
     */
    @Override
    public boolean test(Object additional) throws Exception {
        return ManageShopActivity$1.filterAdditional(owner, (ManageShopAllInfoBean.Additional) additional);
    }

}
