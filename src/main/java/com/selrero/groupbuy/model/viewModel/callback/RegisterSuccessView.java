/*
 * Certification view that can also show a registration-success popup.
 */
package com.selrero.groupbuy.model.viewModel.callback;

public interface RegisterSuccessView extends CertificationView {
    void showRegisterSuccessPopup();
}
