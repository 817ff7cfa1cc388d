// Stand-in for the Baidu map SDK's SuggestionSearch (com.baidu.mapapi is not served; the map service is not rebuilt).
// Suggests the PlaceTable rows of the city whose place name, street or district contains the keyword, on the main
// thread, to the listener set at that moment; destroy() detaches the listener (a result on its way then reaches only a
// listener set afterwards).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        if (!keyword.isEmpty())
            for (PlaceTable.Place place : PlaceTable.inCity(option.city))
                if (place.name.contains(keyword) || place.street.contains(keyword) || place.district.contains(keyword)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = place.name;
                    info.city = place.city;
                    info.district = place.district;
                    info.uid = Integer.toHexString((place.city + place.name).hashCode());
                    info.pt = place.point;
                    found.add(info);
                }
        if (found.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else result.suggestions = found;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
