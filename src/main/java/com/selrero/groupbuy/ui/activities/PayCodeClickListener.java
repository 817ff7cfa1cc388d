package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Forwards each click, with its view, to PayCodeActivity.handleClick for the activity captured at
 * creation.
 */
final class PayCodeClickListener implements View.OnClickListener {

    private final PayCodeActivity activity;

    private PayCodeClickListener(PayCodeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PayCodeActivity activity) {
        return new PayCodeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        PayCodeActivity.handleClick(activity, view);
    }

}
