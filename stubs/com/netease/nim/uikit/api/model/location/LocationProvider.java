// Stand-in for NetEase NIM uikit's LocationProvider (the uikit was never published): the app supplies the location
// for location messages and shows a location on a map.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
