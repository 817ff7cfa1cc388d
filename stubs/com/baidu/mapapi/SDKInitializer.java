// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi is not served): keeps the application context the
// map classes were set up with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
