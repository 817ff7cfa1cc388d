// Stand-in for the Baidu map SDK's DistrictSearch (com.baidu.mapapi is not served; the map service is not rebuilt).
// The outline of a district is the box around its PlaceTable rows, widened by OUTLINE_MARGIN degrees; a district name
// that is the city's own name outlines the whole city. RESULT_NOT_FOUND when no row matches. Answers on the main thread,
// to the listener set at that moment; destroy() detaches the listener.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DistrictSearch {

    private static final double OUTLINE_MARGIN = 0.03;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        final DistrictResult result = new DistrictResult();
        LatLngBounds.Builder box = new LatLngBounds.Builder();
        boolean any = false;
        if (option.cityName != null && !option.cityName.isEmpty())
            for (PlaceTable.Place place : PlaceTable.inCity(option.cityName))
                if (PlaceTable.same(option.districtName, place.district) || PlaceTable.same(option.districtName, place.city)) {
                    box.include(place.point);
                    any = true;
                }
        if (!any) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLngBounds bounds = box.build();
            double north = bounds.northeast.latitude + OUTLINE_MARGIN;
            double south = bounds.southwest.latitude - OUTLINE_MARGIN;
            double east = bounds.northeast.longitude + OUTLINE_MARGIN;
            double west = bounds.southwest.longitude - OUTLINE_MARGIN;
            result.polylines = Collections.<java.util.List<LatLng>>singletonList(new ArrayList<>(Arrays.asList(
                    new LatLng(north, west), new LatLng(north, east), new LatLng(south, east),
                    new LatLng(south, west), new LatLng(north, west))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDistrictResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
