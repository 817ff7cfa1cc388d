// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi is not served): the overlay MarkerOptions adds.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
    }
}
