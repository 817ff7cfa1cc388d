// Stand-in for NetEase NIM uikit's LogUtil (the uikit was never published): error log lines.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
