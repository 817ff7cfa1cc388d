/*
 * View notified with the position of a newly selected page.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface IntView extends BaseView {
    void onPageSelected(int position);

}
