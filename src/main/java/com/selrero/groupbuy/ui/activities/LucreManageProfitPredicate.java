/*
 * Keeps a UserProfitEntity in an RxJava filter only when its type equals the intentType of the
 * LucreManageActivity captured at creation.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Predicate;

final class LucreManageProfitPredicate implements Predicate {

    private final LucreManageActivity activity;

    private LucreManageProfitPredicate(LucreManageActivity activity) {
        this.activity = activity;
    }

    public static Predicate create(LucreManageActivity activity) {
        return new LucreManageProfitPredicate(activity);
    }

    @Override
    public boolean test(Object profit) throws Exception {
        // Items of any other class throw ClassCastException and fail the stream.
        return ((UserProfitEntity) profit).getType() == activity.intentType;
    }

}
