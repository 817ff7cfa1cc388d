/*
 * View told which page index was selected.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface IndexSelectView extends BaseView {
    void onPageSelected(int index);
}
