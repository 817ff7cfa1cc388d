/*
 * Click handler built through create() that leaves an AddCardActivity for CertificationActivity
 * and passes intent_type 1004.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;

final class AddCardClickListener implements View.OnClickListener {
    private final AddCardActivity activity;

    private AddCardClickListener(AddCardActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddCardActivity activity) {
        return new AddCardClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), CertificationActivity.class);
        intent.putExtra("intent_type", 1004);
        activity.startActivity(intent);
        // Finishing after startActivity takes the card screen off the back stack, so Back from
        // certification does not return to it.
        activity.finish();
    }
}
