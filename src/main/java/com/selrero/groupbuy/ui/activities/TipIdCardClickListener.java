/*
 * Click handler built through create() that opens CertificationActivity from a
 * TipIDCertificationActivity with intent_type 1001 and a CanBack extra of 2.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;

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
        Intent intent = new Intent(activity.getCurrentActivity(), CertificationActivity.class);
        intent.putExtra("intent_type", 1001);
        // Stored as a byte extra, so the receiver has to read it with getByteExtra; the tip screen
        // is not finished and stays on the back stack.
        intent.putExtra("CanBack", (byte) 2);
        activity.startActivity(intent);
    }
}
