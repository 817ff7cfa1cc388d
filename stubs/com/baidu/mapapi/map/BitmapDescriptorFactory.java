// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi is not served).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
