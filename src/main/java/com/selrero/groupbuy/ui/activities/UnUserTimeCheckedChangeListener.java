/*
 * Copies a switch's checked state into the captured UnUserTimeActivity as is_day_off, 1 for
 * checked and 0 for unchecked.
 */
package com.selrero.groupbuy.ui.activities;

import android.widget.CompoundButton;

final class UnUserTimeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final UnUserTimeActivity activity;

    private UnUserTimeCheckedChangeListener(UnUserTimeActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(UnUserTimeActivity activity) {
        return new UnUserTimeCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The holiday switch listener in UnUserTimeActivity.
        activity.editItem.is_day_off = isChecked ? 1 : 0;
        // tuanItem also gets the flag only when sourceId is 0 and tuanItem exists. Otherwise only
        // editItem changes; for example, sourceId 5 leaves tuanItem untouched.
        if (activity.sourceId == 0 && activity.tuanItem != null) {
            activity.tuanItem.is_day_off = isChecked ? 1 : 0;
        }
    }

}
