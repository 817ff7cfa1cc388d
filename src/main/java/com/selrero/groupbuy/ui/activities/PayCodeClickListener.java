package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Each click opens PayActivity from the activity captured at creation.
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
        // The title bar's right text opens the collection screen, as set in PayCodeActivity.
        activity.openActivity(PayActivity.class);
    }

}
