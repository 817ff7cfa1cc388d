package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted value to LoginActivityViewModel$8; anything other than a Long fails the
 * cast with ClassCastException.
 */
final class LoginCountdownConsumerB implements Consumer {
    private final LoginActivityViewModel$8 viewModel;

    private LoginCountdownConsumerB(LoginActivityViewModel$8 viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(LoginActivityViewModel$8 viewModel) {
        return new LoginCountdownConsumerB(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        LoginActivityViewModel$8.access$3900(viewModel, (Long) value);
    }
}
