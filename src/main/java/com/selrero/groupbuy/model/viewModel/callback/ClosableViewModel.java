package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewmodel.view.DataLoadView;

/**
 * A data-load view that can be closed.
 */
public interface ClosableViewModel extends DataLoadView {
    void finish();
}
