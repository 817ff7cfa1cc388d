// Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi is not served): a line through points (width px).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private int width = 5;
    private List<LatLng> points;
    private boolean dotted;
    private int color = 0xFF000000;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Null or fewer than two points are taken without a check, unlike the SDK, which throws
     * IllegalArgumentException here.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setPathEffect(dotted ? new DashPathEffect(new float[]{width, width}, 0) : null);
        canvas.drawPath(path(map, points), paint);
        paint.setPathEffect(null);
    }
}
