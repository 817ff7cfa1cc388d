/*
 * Data-loading view that the view model can also ask to finish.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface ClosableViewModel extends DataLoadView {
    void finish();
}
