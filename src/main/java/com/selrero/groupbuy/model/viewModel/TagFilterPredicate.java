/*
 * Shared stateless RxJava filter that keeps the elements ImageListCommand.matchesImageList
 * accepts; getInstance returns its only instance.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class TagFilterPredicate implements Predicate {

    private static final TagFilterPredicate INSTANCE = new TagFilterPredicate();

    private TagFilterPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ImageListCommand.matchesImageList(o);
    }
}
