// Stand-in for Umeng share's UMShareAPI (share-core is not published). get() sets up the share SDK for the app (and
// DeviceConfig.context). Shares here finish without leaving the app (see ShareAction), so no platform activity result
// is ever pending for onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI(Context context) {
        DeviceConfig.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (com.umeng.socialize.Config.DEBUG)
            android.util.Log.d("UMShareAPI", "no share waits for activity result " + requestCode + "/" + resultCode);
    }
}
