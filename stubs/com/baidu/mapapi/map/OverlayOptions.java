// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi is not served): what to add to a map; each kind
// draws itself on the map view.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayOptions {

    Overlay newOverlay(BaiduMap map) {
        return new Overlay(map, this);
    }

    abstract void draw(Canvas canvas, BaiduMap map, Paint paint);

    static Path path(BaiduMap map, List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; points != null && i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        return path;
    }
}
