package com.selrero.groupbuy.ui.activities;

import io.reactivex.functions.Predicate;

/**
 * Stateless, so one shared instance is reused. Whether an item passes is decided entirely by
 * PublishGroupBuyActivity.isValid.
 */
final class PublishGroupBuyObjectPredicate implements Predicate {

    private final static PublishGroupBuyObjectPredicate INSTANCE = new PublishGroupBuyObjectPredicate();

    private PublishGroupBuyObjectPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object item) throws Exception {
        return PublishGroupBuyActivity.isValid(item);
    }

}
