package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Click adapter for PaySetActivity. The handler receives the captured activity and the clicked
 * view.
 */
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
        PaySetActivity.handleClick(activity, view);
    }

}
