// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location is not served; no location service here).
// start() delivers one fix, on the main thread, to the registered listeners: the position comes from the system
// properties groupbuy.location.lat / groupbuy.location.lng (default 28.1966, 112.9770: central Changsha); with
// isNeedAddress the address is that of the nearest place in the stand-in's PlaceTable, and the city may be set by
// groupbuy.location.city. A malformed setting gives a TypeServerError fix. stop() cancels a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(System.getProperty("groupbuy.location.lat", "28.1966"));
            location.longitude = Double.parseDouble(System.getProperty("groupbuy.location.lng", "112.9770"));
        } catch (NumberFormatException e) {
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress()) {
            PlaceTable.Place place = PlaceTable.nearest(new LatLng(location.latitude, location.longitude));
            if (place != null) {
                location.cityCode = place.cityCode;
                location.province = place.province;
                location.city = place.city;
                location.district = place.district;
                location.street = place.street;
            }
            location.city = System.getProperty("groupbuy.location.city", location.city);
        }
        return location;
    }
}
