/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.zenrazo.log;

import android.util.Log;

/**
 * The chooser library's log.
 */
public class WLog {
    private static final String TAG = "WLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
