package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Clicks open AllowanceListActivity from the captured activity. The listener holds a strong
 * reference, so the activity stays reachable while a view keeps it.
 */
final class TransactionAllowanceClickListener implements View.OnClickListener {

    private final TransactionAllowanceActivity activity;

    private TransactionAllowanceClickListener(TransactionAllowanceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TransactionAllowanceActivity activity) {
        return new TransactionAllowanceClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The title bar's right text opens the allowance list, as set in TransactionAllowanceActivity.
        activity.openActivity(AllowanceListActivity.class);
    }

}
