/*
 * Finds this app's process by its pid among the processes ActivityManager reports, and reads its
 * importance.
 */
package com.selrero.groupbuy.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateUtils {

    /** Whether the app's process is not in the foreground. */
    public static boolean isInBackground() {
        Context context = AppEnv.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // If no list is reported, the app counts as in the background.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the entry with this process's pid decides. Any importance but FOREGROUND,
            // including visible, counts as background.
            if (process.pid == android.os.Process.myPid())
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        // If the own process is not listed, the app also counts as in the background.
        return true;
    }
}
