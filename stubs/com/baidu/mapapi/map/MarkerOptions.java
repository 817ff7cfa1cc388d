// Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi is not served): an icon standing on a position
// (a plain dot when the icon is not a bitmap).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        return new Marker(map, this);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Paint paint) {
        if (position == null) return;
        PointF p = map.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(map.view.getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 8 * map.view.getResources().getDisplayMetrics().density, paint);
        }
    }
}
