/*
 * Data-loading view with a finish call, shaped like ClosableViewModel.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface DismissableViewModel extends DataLoadView {
    void finish();
}
