// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi is not served): the map classes here need no setup,
// so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
