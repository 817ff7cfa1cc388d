package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Stateless apart from the captured PayActivity. Clicks go straight to PayActivity.handleClick
 * with the view that was clicked.
 */
final class PayClickListener implements View.OnClickListener {

    private final PayActivity activity;

    private PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PayActivity activity) {
        return new PayClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        PayActivity.handleClick(activity, view);
    }

}
