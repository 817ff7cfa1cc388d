/*
 * Shared stateless RxJava filter that keeps an element only when GroupBuyEditViewModel.isNonNull
 * accepts it; one instance serves every caller.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class NonNullPredicate implements Predicate {
    private static final NonNullPredicate INSTANCE = new NonNullPredicate();

    private NonNullPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return GroupBuyEditViewModel.isNonNull(o);
    }
}
