package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Predicate;

final class RollOutProfitPredicate implements Predicate {

    private final RollOutActivity owner;

    private RollOutProfitPredicate(RollOutActivity owner) {
        this.owner = owner;
    }

    public static Predicate create(RollOutActivity owner) {
        return new RollOutProfitPredicate(owner);
    }

    /**
     * Profit rows are cast to UserProfitEntity and filtered by RollOutActivity.filterProfit,
     * using the owner captured at creation.
     */
    @Override
    public boolean test(Object profit) throws Exception {
        return RollOutActivity.filterProfit(owner, (UserProfitEntity) profit);
    }

}
