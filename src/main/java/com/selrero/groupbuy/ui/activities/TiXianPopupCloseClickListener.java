/*
 * Closes the captured popup and asks the captured TiXianActivity to show the payment password
 * entry again for the same amount.
 */
package com.selrero.groupbuy.ui.activities;

import android.view.View;

import com.selrero.groupbuy.ui.controls.WPopupWindow;

final class TiXianPopupCloseClickListener implements View.OnClickListener {

    private final TiXianActivity activity;
    private final WPopupWindow popupWindow;

    private TiXianPopupCloseClickListener(TiXianActivity activity, WPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public static View.OnClickListener create(TiXianActivity activity, WPopupWindow popupWindow) {
        return new TiXianPopupCloseClickListener(activity, popupWindow);
    }

    @Override
    public void onClick(View view) {
        // The "enter again" button of TiXianActivity.showPasswordError.
        popupWindow.dismiss();
        // String concatenation turns the amount into its default String form, and showPayPassword
        // receives that text unchanged.
        activity.showPayPassword("" + activity.amount);
    }

}
