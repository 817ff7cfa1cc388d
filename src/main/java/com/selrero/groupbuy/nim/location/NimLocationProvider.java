package com.selrero.groupbuy.nim.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrero.groupbuy.model.dbdao.entity.LocationEntity;
import com.selrero.groupbuy.services.LocationService;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Locations for IM location messages: the last fix LocationService stored; a location is shown by
 * the device's map app.
 */
public class NimLocationProvider implements LocationProvider {

    /** Answers with the stored fix; without one it starts LocationService and does not answer. */
    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationEntity location = DbCacheManager.getInstance().getLocation();
        if (location == null) {
            context.startService(new Intent(context, LocationService.class));
            return;
        }
        String address = text(location.getProvince()) + text(location.getCity()) + text(location.getDistrict()) + text(location.getStreet());
        callback.onSuccess(location.getLongitude(), location.getLatitude(), address);
    }

    private static String text(String part) {
        return part == null ? "" : part;
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(text(address)) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
