// Stand-in for NetEase NIM's NIMUtil (the served basesdk 3.2.0 lacks it): whether this is the app's main process
// (the process named after the package).
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NIMUtil {

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null)
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses())
                if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
        return false;
    }
}
