package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Forwards clicks to TransactionAllowanceActivity.handleClick. The listener holds a strong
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
        TransactionAllowanceActivity.handleClick(activity, view);
    }

}
