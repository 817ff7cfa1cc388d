package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewmodel.view.BaseView;

/**
 * Lets the owner restart the code scan or close the current activity.
 */
public interface CodeScanView extends ViewModelOwner, BaseView {
    void onReScanCode();

    void onCloseCurrentActivity();
}
