// Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi is not served; the map service is not rebuilt). Answers
// from the stand-in's PlaceTable, on the main thread, to the listener set at that moment; destroy() detaches the
// listener, so a result still on its way is dropped unless a listener is set again.
// geocode: the first row of the city whose place name, street or district the address names (or contains);
// the result is that row's position and its region plus the address. reverseGeoCode: the nearest row (within
// PlaceTable.MAX_DISTANCE), with a street number from the distance along the street; else RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        PlaceTable.Place found = null, inDistrict = null;
        String address = option.address == null ? "" : option.address.trim();
        if (!address.isEmpty())
            for (PlaceTable.Place place : PlaceTable.inCity(option.city)) {
                if (address.contains(place.name) || address.contains(place.street) || place.name.contains(address) || place.street.contains(address)) {
                    found = place;
                    break;
                }
                if (inDistrict == null && (address.contains(place.district) || place.district.contains(address))) inDistrict = place;
            }
        if (found == null) found = inDistrict;
        if (found == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            for (String prefix : new String[]{found.province, found.city, found.district})
                if (address.startsWith(prefix)) address = address.substring(prefix.length());
            result.address = found.region() + address;
            result.location = found.point;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng location = option.location;
        PlaceTable.Place place = location == null ? null : PlaceTable.nearest(location);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = place.province;
            detail.city = place.city;
            detail.district = place.district;
            detail.street = place.street;
            detail.streetNumber = ((int) (PlaceTable.distance(location, place.point) / 10) + 1) + "号";
            result.addressDetail = detail;
            result.address = place.region() + detail.street + detail.streetNumber;
            result.location = location;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
