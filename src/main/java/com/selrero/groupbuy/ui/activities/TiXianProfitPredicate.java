package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import io.reactivex.functions.Predicate;

final class TiXianProfitPredicate implements Predicate {

    private final static TiXianProfitPredicate INSTANCE = new TiXianProfitPredicate();

    private TiXianProfitPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    /**
     * Stateless singleton. A UserProfitEntity passes when it is the balance (type 1), as in
     * TiXianActivity.withdraw; other element types throw ClassCastException.
     */
    @Override
    public boolean test(Object profit) throws Exception {
        return ((UserProfitEntity) profit).getType() == 1;
    }

}
