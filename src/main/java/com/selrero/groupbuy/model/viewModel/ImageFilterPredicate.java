/*
 * Shared stateless RxJava filter that keeps an element when ImageUploadCommand.isUploadable
 * accepts it; getInstance hands out the single instance.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Predicate;

final class ImageFilterPredicate implements Predicate {
    private static final ImageFilterPredicate INSTANCE = new ImageFilterPredicate();

    private ImageFilterPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ImageUploadCommand.isUploadable(o);
    }
}
