package com.selrero.groupbuy.model.viewModel;

import io.reactivex.functions.Consumer;

/**
 * Runs when the 500 ms timer after the switch to password login fires: it clears the busy
 * flag of both switch commands of the LoginActivityViewModel.
 */
final class PasswdSwitchCountdownConsumer implements Consumer {
    private final LoginActivityViewModel viewModel;

    private PasswdSwitchCountdownConsumer(LoginActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(LoginActivityViewModel viewModel) {
        return new PasswdSwitchCountdownConsumer(viewModel);
    }

    @Override
    public void accept(Object value) throws Exception {
        viewModel.SwitchToPasswdLoginCommand().setEnabled(false);
        viewModel.SwitchToValidCodeLoginCommand().setEnabled(false);
    }
}
