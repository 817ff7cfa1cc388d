/*
 * Declares what a password entry view offers: setting, reading and clearing the password, choosing
 * its PasswordType, and showing, hiding or toggling the characters.
 */
package com.selrero.groupbuy.ui.controls;

/**
 * Password interface
 */
interface PasswordView {
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
    void setPasswordVisibility(boolean visible);
    void setPassword(String password);
    String getPassWord();
    void clearPassword();
    void setPasswordType(PasswordType passwordType);
    void togglePasswordVisibility();
}
