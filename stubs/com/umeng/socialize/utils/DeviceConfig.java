// Stand-in for Umeng share's DeviceConfig (share-core is not published): the application context, set by
// UMShareAPI.get.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
