/*
 * Shared RxJava filter that casts each element to FaceValueViewModel and keeps it when
 * GroupBuyEditViewModel.isFaceValue accepts it. Other types throw ClassCastException.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class ProfitTypePredicate implements Predicate {
    private static final ProfitTypePredicate INSTANCE = new ProfitTypePredicate();

    private ProfitTypePredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return GroupBuyEditViewModel.isFaceValue((FaceValueViewModel) o);
    }
}
