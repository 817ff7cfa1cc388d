/*
 * View that displays a single string message.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface StringView extends BaseView {
    void showMessage2(String message);
}
