/*
 * Shared RxJava mapping that casts each element to String and replaces it with the result of
 * GroupBuyEditViewModel.mapTitle. A non-String element throws ClassCastException.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Function;

final class TitleMapFunction implements Function {
    private static final TitleMapFunction INSTANCE = new TitleMapFunction();

    private TitleMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return GroupBuyEditViewModel.mapTitle((String) o);
    }
}
