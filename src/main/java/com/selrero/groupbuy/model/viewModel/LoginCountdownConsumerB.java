package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

/**
 * Runs when the 500 ms timer after the switch to valid-code login fires: it clears the busy
 * flag of both switch commands of the LoginActivityViewModel.
 */
final class LoginCountdownConsumerB implements Consumer {
    private final LoginActivityViewModel viewModel;

    private LoginCountdownConsumerB(LoginActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(LoginActivityViewModel viewModel) {
        return new LoginCountdownConsumerB(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        viewModel.SwitchToValidCodeLoginCommand().setEnabled(false);
        viewModel.SwitchToPasswdLoginCommand().setEnabled(false);
    }
}
