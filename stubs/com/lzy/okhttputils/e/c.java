// Stand-in for okhttputils 1.8.1 utils.OkLogger (obfuscated as e.c; not served): the library's own log switch.
package com.lzy.okhttputils.e;

import android.util.Log;

public class c {

    private static boolean debug = false;
    private static final String TAG = "OkHttpUtils";

    /** debug(boolean): turns the library's logging on or off. */
    public static void a(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(Throwable t) {
        if (debug) Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
