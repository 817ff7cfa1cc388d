package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Predicate;

final class RollOutProfitPredicate implements Predicate {

    private final RollOutActivity$3 owner;

    private RollOutProfitPredicate(RollOutActivity$3 owner) {
        this.owner = owner;
    }

    public static Predicate create(RollOutActivity$3 owner) {
        return new RollOutProfitPredicate(owner);
    }

    /**
     * Profit rows are cast to UserProfitEntity and filtered by RollOutActivity$3.filterProfit,
     * using the owner captured at creation.
     */
    @Override
    public boolean test(Object profit) throws Exception {
        return RollOutActivity$3.filterProfit(owner, (UserProfitEntity) profit);
    }

}
