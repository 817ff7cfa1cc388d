/*
 * Data-loading view that can also receive an action request callback.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface ActionViewModel extends DataLoadView {
    void onActionRequested();
}
