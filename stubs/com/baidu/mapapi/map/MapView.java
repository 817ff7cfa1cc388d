// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi is not served; no map tiles here). A plain view group:
// child 0 draws the map (a plain background, the stand-in's known places as labelled dots, then the overlays), child 1
// is the logo, then the zoom controls (+/-) and the scale. Dragging pans; a tap reports onMapPoiClick when it lands on
// a known place, else onMapClick with the tapped position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PlaceTable;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Surface surface;
    private final LinearLayout zoomControls;
    private final TextView scale;
    private boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu地图");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        for (final String label : new String[]{"+", "-"}) {
            TextView button = new TextView(context);
            button.setText(label);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.zoomBy(label.equals("+") ? 1 : -1);
                }
            });
            zoomControls.addView(button, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        scale = new TextView(context);
        addView(scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        onMapChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scale.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
        paused = false;
        surface.invalidate();
    }

    /** While paused the map takes no touches. */
    public void onPause() {
        // Drawing still goes on while paused, unlike the SDK's map view, which pauses its map
        // rendering here.
        paused = true;
    }

    public void onDestroy() {
        map.clickListener = null;
        map.clear();
    }

    /** Redraws after the status or overlays changed; the scale shows the metres 100 dp span. */
    void onMapChanged() {
        double metres = map.degreesPerPixel() * dp(100) * Math.PI / 180 * 6371000;
        scale.setText(metres >= 1000 ? Math.round(metres / 1000) + " 公里" : Math.round(metres) + " 米");
        surface.invalidate();
    }

    private class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float lastX, lastY;
        private boolean dragged;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(245, 243, 240));
            paint.setStyle(Paint.Style.FILL);
            for (PlaceTable.Place place : PlaceTable.PLACES) {
                PointF p = map.toScreen(place.point);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(p.x, p.y, dp(3), paint);
                canvas.drawText(place.name, p.x + dp(5), p.y + dp(4), paint);
            }
            for (Overlay overlay : map.overlays) overlay.options.draw(canvas, map, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drags and taps are handled here; unlike the SDK's map view, there is
            // no pinch, double-tap or rotate gesture.
            if (paused) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragged = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    if (!dragged && Math.hypot(dx, dy) < touchSlop) return true;
                    dragged = true;
                    map.pan(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragged && map.clickListener != null) tap(event.getX(), event.getY());
                    return true;
            }
            return true;
        }

        private void tap(float x, float y) {
            for (PlaceTable.Place place : PlaceTable.PLACES) {
                PointF p = map.toScreen(place.point);
                if (Math.hypot(p.x - x, p.y - y) <= dp(12)) {
                    // The MapPoi passed on carries only the place's position, while the SDK's
                    // MapPoi also gives the place's name and uid.
                    map.clickListener.onMapPoiClick(new MapPoi(place.point));
                    return;
                }
            }
            map.clickListener.onMapClick(map.fromScreen(x, y));
        }
    }
}
