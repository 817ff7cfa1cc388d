// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi is not served): something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {

    final BaiduMap map;
    final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
