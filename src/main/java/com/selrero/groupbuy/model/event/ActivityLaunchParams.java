/*
 * Holds an activity class to open and an optional Bundle of extras, and records whether the target
 * class has been read. Calling getTargetActivity sets launched to true, and isLaunched then
 * reports it.
 */
package com.selrero.groupbuy.model.event;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLaunchParams {

    private Class<? extends Activity> targetActivity;
    private Bundle extras;
    private boolean launched;

    /**
     * Single-argument form leaves extras null.
     */
    public ActivityLaunchParams(Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
        this.launched = false;
    }

    public ActivityLaunchParams(Class<? extends Activity> targetActivity, Bundle extras) {
        this.targetActivity = targetActivity;
        this.extras = extras;
        this.launched = false;
    }

    public Class<? extends Activity> getTargetActivity() {
        this.launched = true;
        return targetActivity;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isLaunched() {
        return launched;
    }
}
