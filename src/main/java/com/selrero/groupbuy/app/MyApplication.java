/*
 * Starts the app through Tinker's loader with every patch type enabled, and hands application
 * logic to MyApplicationLike, which is named as a class string.
 */
package com.selrero.groupbuy.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MyApplication extends TinkerApplication {
    public MyApplication()	{
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.selrero.groupbuy.app.MyApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
