// Stand-in for Umeng share's Config (com.umeng.socialize share-core is not published): the debug-log switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
