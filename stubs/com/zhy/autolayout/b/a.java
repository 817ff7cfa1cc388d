// Stand-in for AutoLayout's config.AutoLayoutConifg singleton (obfuscated as b.a; not served): c() getInstance,
// b() useDeviceSize (measure against the whole device screen rather than the area below the status bar).
package com.zhy.autolayout.b;

public class a {

    private static final a instance = new a();
    private boolean useDeviceSize;

    /** getInstance */
    public static a c() {
        return instance;
    }

    /** useDeviceSize */
    public a b() {
        useDeviceSize = true;
        return this;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }
}
