/*
 * View notified when the HX login fails or a certification status message arrives.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface CertificationView extends BaseView {
    void onLoginHXFail();

    void onCheckCertificationStatus(String message);
}
