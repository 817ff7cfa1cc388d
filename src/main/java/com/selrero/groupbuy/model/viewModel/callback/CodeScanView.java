/*
 * Scanning view that owns a view model and has callbacks to rescan or close.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface CodeScanView extends ViewModelOwner, BaseView {
    void onReScanCode();

    void onCloseCurrentActivity();
}
