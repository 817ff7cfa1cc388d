// Stand-in for the Baidu map SDK's OnGetDistricSearchResultListener (com.baidu.mapapi is not served).
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
