package com.selrero.groupbuy.nim.helper;

import com.netease.nimlib.sdk.NIMClient;

/**
 * The app's settings of the IM UI, made once after NimUIKit.init.
 */
public class NimUiInitializer {

    /** New messages are announced in the status bar (with the config given to NIMClient.init). */
    public static void init() {
        NIMClient.toggleNotification(true);
    }
}
