package com.selrero.groupbuy.ui.activities;

import android.view.View;

final class TipIdCardClickListener implements View.OnClickListener {
    private final TipIDCertificationActivity activity;

    private TipIdCardClickListener(TipIDCertificationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TipIDCertificationActivity activity) {
        return new TipIdCardClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
