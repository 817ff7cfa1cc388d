package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

/**
 * Runs when the 500 ms timer after the switch to valid-code login fires: it clears the busy
 * flag of both switch commands of the LoginActivityViewModel.
 */
final class ValidCodeSwitchCountdownConsumer implements Consumer {
    private final LoginActivityViewModel viewModel;

    private ValidCodeSwitchCountdownConsumer(LoginActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(LoginActivityViewModel viewModel) {
        return new ValidCodeSwitchCountdownConsumer(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        viewModel.SwitchToValidCodeLoginCommand().setEnabled(false);
        viewModel.SwitchToPasswdLoginCommand().setEnabled(false);
    }
}
