// Stand-in for NetEase NIM's SDKOptions (the served basesdk 3.2.0 is too old for the app): the settings given to
// NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach;
    public UserInfoProvider userInfoProvider;
}
