/*
 * Data-loading view whose title the view model can set.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface TitleViewModel extends DataLoadView {
    void setTitle(String title);
}
