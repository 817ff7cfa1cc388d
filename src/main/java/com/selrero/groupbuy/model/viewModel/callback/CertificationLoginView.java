/*
 * Combines the certification callbacks with the base view and adds nothing more.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface CertificationLoginView extends CertificationView, BaseView {
}
