package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewmodel.view.DataLoadView;

/**
 * A data-load view that can also close itself.
 */
public interface FinishableViewModel extends DataLoadView {
    void finish();
}
