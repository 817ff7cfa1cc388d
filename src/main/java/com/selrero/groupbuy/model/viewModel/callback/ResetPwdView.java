/*
 * View callbacks that move to the next step or complete the reset.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface ResetPwdView extends BaseView {
    void onResetPwdComplete();

    void onNextStep();
}
