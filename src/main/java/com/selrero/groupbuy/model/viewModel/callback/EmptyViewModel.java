/*
 * Data-loading view marker with no members of its own.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface EmptyViewModel extends DataLoadView {
}
