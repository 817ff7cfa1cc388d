package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Stateless apart from the captured PayActivity. A click closes it, like the title's right text
 * in PayActivity.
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
        // The title bar's right text closes the screen, as set in PayActivity.initViews.
        activity.finish();
    }

}
