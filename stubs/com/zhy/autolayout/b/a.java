// Stand-in for AutoLayout's config.AutoLayoutConifg singleton (obfuscated as b.a; not served): c() getInstance,
// b() useDeviceSize (measure against the whole device screen rather than the area below the status bar); nothing here
// is laid out by AutoLayout, so the setting is not kept.
package com.zhy.autolayout.b;

public class a {

    private static final a instance = new a();

    /** getInstance */
    public static a c() {
        return instance;
    }

    /** useDeviceSize */
    public a b() {
        return this;
    }
}
