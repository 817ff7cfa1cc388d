package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewmodel.view.DataLoadView;

/**
 * Adds nothing beyond DataLoadView.
 */
public interface BaseViewModelMarker extends DataLoadView {
}
