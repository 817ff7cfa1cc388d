/*
 * RxJava consumer that applies the string given to its factory to each FaceValueViewModel it
 * receives, through GroupBuyEditViewModel.applyFaceValue. Each value gets its own new instance.
 */
package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

final class ValueConsumer implements Consumer {

    private final String value;

    private ValueConsumer(String value) {
        this.value = value;
    }

    public static Consumer of(String val) {
        return new ValueConsumer(val);
    }

    @Override
    public void accept(Object o) throws Exception {
        GroupBuyEditViewModel.applyFaceValue(value, (FaceValueViewModel) o);
    }
}
