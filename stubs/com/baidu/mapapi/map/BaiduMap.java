// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi is not served; the map service is not rebuilt): keeps the
// overlays and the map status (centre and zoom) of a MapView, and maps positions to view pixels: at zoom z one dp
// spans 360 / (256 * 2^z) degrees (a flat projection, fine at city scale).
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    OnMapClickListener clickListener;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.bounds != null) {
            LatLngBounds bounds = update.bounds;
            target = bounds.getCenter();
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
            float size = Math.min(view.getWidth(), view.getHeight()) / density();
            // Zoom to the level at which the span fills the view; without a laid-out view the zoom stays.
            if (span > 0 && size > 0) zoom = (float) (Math.log(360.0 * size / (256.0 * span)) / Math.log(2));
        } else if (update.status != null) {
            if (update.status.target != null) target = update.status.target;
            if (!Float.isNaN(update.status.zoom)) zoom = update.status.zoom;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        view.onMapChanged();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        view.onMapChanged();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.onMapChanged();
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
        view.onMapChanged();
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** Degrees per view pixel at the current zoom. */
    double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, zoom) * density());
    }

    PointF toScreen(LatLng point) {
        double dpp = degreesPerPixel();
        return new PointF((float) (view.getWidth() / 2.0 + (point.longitude - target.longitude) / dpp),
                (float) (view.getHeight() / 2.0 - (point.latitude - target.latitude) / dpp));
    }

    LatLng fromScreen(float x, float y) {
        double dpp = degreesPerPixel();
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) * dpp, target.longitude + (x - view.getWidth() / 2.0) * dpp);
    }

    /** Moves the centre by a drag of (dx, dy) pixels. */
    void pan(float dx, float dy) {
        double dpp = degreesPerPixel();
        target = new LatLng(target.latitude + dy * dpp, target.longitude - dx * dpp);
        view.onMapChanged();
    }

    void zoomBy(float delta) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + delta));
        view.onMapChanged();
    }
}
