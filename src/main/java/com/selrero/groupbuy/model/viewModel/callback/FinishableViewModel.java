/*
 * Data-loading view that also exposes a finish call.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface FinishableViewModel extends DataLoadView {
    void finish();
}
