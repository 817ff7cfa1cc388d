/*
 * When a popup from RegisterActivity is dismissed, this opens CertificationActivity with
 * intent_type 1001 and CanBack 0, then finishes the registration screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;

import com.selrero.groupbuy.ui.controls.BasePopup;

final class RegisterDismissCallback implements BasePopup.OnDismissedCallback {

    private final RegisterActivity activity;
    private RegisterDismissCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public static BasePopup.OnDismissedCallback create(RegisterActivity activity) {
        return new RegisterDismissCallback(activity);
    }

    @Override
    public void onDismissed(BasePopup popup) {
        Intent intent = new Intent(activity.getCurrentActivity(), CertificationActivity.class);
        intent.putExtra("intent_type", 1001);
        // CanBack is stored as a byte, so the receiving screen must read it with getByteExtra.
        intent.putExtra("CanBack", (byte) 0);
        activity.startActivity(intent);
        // Finishing after the start takes the registration screen off the back stack.
        activity.finish();
    }

}
