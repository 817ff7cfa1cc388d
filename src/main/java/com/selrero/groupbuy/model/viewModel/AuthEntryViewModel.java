/*
 * Supplies two click handlers for an entry screen: one starts LoginActivity and the other starts
 * RegisterActivity, both through openActivity inherited from BaseViewModel2. Each handler is built
 * on its first request and cached in a field, so repeated bindings get the same object.
 */
package com.selrero.groupbuy.model.viewModel;

import android.os.Bundle;

import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.RegisterActivity;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class AuthEntryViewModel extends BaseViewModel2 {
    private Selectable loginListener;
    private Selectable registerListener;

    public Selectable getLoginListener() {
        if (loginListener == null) {
            loginListener = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    Bundle extras = new Bundle();
                    // The login screen receives the integer extra "TARGET" with the value 1.
                    extras.putInt("TARGET", 1);
                    openActivity(LoginActivity.class, extras);
                }
            };
        }
        return loginListener;
    }

    /**
     * Built lazily in the same way as the login handler; its action starts RegisterActivity.
     */
    public Selectable getRegisterListener() {
        if (registerListener == null) {
            registerListener = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    Bundle extras = new Bundle();
                    extras.putInt("TARGET", 1);
                    openActivity(RegisterActivity.class);
                }
            };
        }
        return registerListener;
    }

}
