/*
 * Handles clicks for PaySetActivity. A click on the rl_set row starts one of two password screens
 * for a result, chosen by the status label's current text. Clicks on other views do nothing.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;

import android.content.Intent;

import android.view.View;

final class PaySetClickListener implements View.OnClickListener {

    private final PaySetActivity activity;

    private PaySetClickListener(PaySetActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaySetActivity activity) {
        return new PaySetClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // 未设置过密码时进入设置页, 否则进入修改页
        if (view.getId() == R.id.rl_set) {
            // The branch needs an exact match with the label text, so a changed label string sends
            // the click to ChagenPayPwdActivity. Request code 1 is what the activity's
            // onActivityResult receives.
            activity.startActivityForResult(activity.payStatusText.getText().toString().equals("设置支付密码")
                    ? new Intent(activity, PaySetPwdActivity.class)
                    : new Intent(activity, ChagenPayPwdActivity.class), 1);
        }
    }

}
