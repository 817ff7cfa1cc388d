/*
 * Shared stateless RxJava mapping that replaces each element with the result of
 * ImagePreviewCommand.toImageItem; getInstance returns the one instance.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Function;

final class PairMapFunction implements Function {
    private static final PairMapFunction INSTANCE = new PairMapFunction();

    private PairMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ImagePreviewCommand.toImageItem(o);
    }
}
