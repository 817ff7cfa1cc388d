/*
 * Shared stateless RxJava filter that passes an element through when
 * ImagePreviewCommand.isImageClickable accepts it; getInstance returns the one instance.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class PairFilterPredicate implements Predicate {

    private static final PairFilterPredicate INSTANCE = new PairFilterPredicate();

    private PairFilterPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ImagePreviewCommand.isImageClickable(o);
    }
}
