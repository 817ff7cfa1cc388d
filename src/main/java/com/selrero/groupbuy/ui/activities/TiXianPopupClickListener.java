/*
 * Click handler for a WPopupWindow shown by TiXianActivity. It opens ChangePayPwd2Activity and
 * then dismisses the popup; both objects are captured at creation.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;

import android.view.View;

import com.selrero.groupbuy.ui.controls.WPopupWindow;

final class TiXianPopupClickListener implements View.OnClickListener {

    private final TiXianActivity activity;
    private final WPopupWindow popup;

    private TiXianPopupClickListener(TiXianActivity activity, WPopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public static View.OnClickListener create(TiXianActivity activity, WPopupWindow popup) {
        return new TiXianPopupClickListener(activity, popup);
    }

    @Override
    public void onClick(View view) {
        // The "forget password" button of TiXianActivity.showPasswordError.
        activity.startActivity(new Intent(activity, ChangePayPwd2Activity.class));
        // Dismissing the popup here keeps it from still showing when the user comes back from the
        // password screen.
        popup.dismiss();
    }

}
