/*
 * Shared stateless RxJava filter that keeps an element when ImageUploadCommand.isUploaded accepts
 * it; getInstance returns the one instance every stream shares.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class UploadImageFilterPredicate implements Predicate {
    private static final UploadImageFilterPredicate INSTANCE = new UploadImageFilterPredicate();

    private UploadImageFilterPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ImageUploadCommand.isUploaded(o);
    }
}
