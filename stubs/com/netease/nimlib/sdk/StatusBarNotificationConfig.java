// Stand-in for NetEase NIM's StatusBarNotificationConfig (the served basesdk 3.2.0 is too old for the app): how new
// messages are notified.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
}
