package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity and turns the bar colouring off for full-screen pages.
 */
public class SystemStatusManager {
    private final Activity activity;
    private int statusBarColor;
    private boolean statusBarTint = true;
    private boolean navigationBarTint = true;

    public SystemStatusManager(Activity activity) {
        this.activity = activity;
    }

    /** Draws the status bar in the colour resource. */
    public void setTranslucentStatus(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        apply();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTint = enabled;
        apply();
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTint = enabled;
        apply();
    }

    private void apply() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarTint ? statusBarColor : 0);
        if (!navigationBarTint) window.setNavigationBarColor(0);
    }
}
