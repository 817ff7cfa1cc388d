package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted value to LoginActivityViewModel$7; anything other than a Long fails the
 * cast with ClassCastException.
 */
final class LoginCountdownConsumerA implements Consumer {
    private final LoginActivityViewModel$7 viewModel;

    private LoginCountdownConsumerA(LoginActivityViewModel$7 viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(LoginActivityViewModel$7 viewModel) {
        return new LoginCountdownConsumerA(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        LoginActivityViewModel$7.access$3900(viewModel, (Long) value);
    }
}
