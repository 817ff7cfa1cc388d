/*
 * Shows a Baidu map for picking a shop location and reports the chosen address and coordinates to
 * an AddressEditViewModel. loadDataOnVisible reads "lat" and "lng" from the arguments, centres the
 * map and reverse-geocodes that point. Later map taps, POI taps and address searches through
 * showMessage2 all go through the single GeoCoder kept in a field, which is destroyed and replaced
 * before each new request. The first successful reverse-geocode result fixes city and district,
 * and a later one starts a district outline search whose polygons are drawn and framed.
 * placeMarker keeps a single marker and, while the map view is hidden, posts a Boolean on EventBus
 * for onMapViewVisibilityChanged.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ManageShopMapBinding;
import com.selrero.groupbuy.model.viewModel.AddressEditViewModel;
import com.selrero.groupbuy.model.viewModel.callback.StringView;
import com.zenrofen.base.ui.BindingBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:地图界面
 */
public class ShopMapFragment extends BindingBaseFragment implements StringView {

    private MapView mapView;
    private View overlayView;
    private BaiduMap baiduMap;
    private Marker locationMarker;
    private GeoCoder geoCoder;
    /**
     * Taken from the first successful reverse-geocode result and never overwritten after that;
     * showMessage2 refuses to search while it is empty.
     */
    private String city;
    /**
     * Reset to null in initBinding and then filled once by a reverse-geocode result. Geocode hits
     * are accepted only if their address contains it.
     */
    private String district;
    private DistrictSearch districtSearch;
    /**
     * Stays true until the first district result arrives. It gates the district search request and
     * decides whether the map is cleared before outlines are drawn.
     */
    private boolean firstDistrictSearch = true;
    private AddressEditViewModel mapViewModel;

    /**
     * Plain taps and POI taps both end in reverseGeocode, so each tap replaces any pending lookup.
     */
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng llng) {
            reverseGeocode(llng);
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            reverseGeocode(mapPoi.getPosition());
            return false;
        }
    };
    private OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Ends the loading state on every reverse result, including errors.
            setLoading(false);
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("地址信息错误");
            } else {
                // Only the first successful result sets city, so later taps elsewhere do not
                // change the city that searches use.
                if (TextUtils.isEmpty(city)) {
                    city = reverseGeoCodeResult.getAddressDetail().city;
                }

                // With district null from initBinding, the first result skips this search and
                // stores district below. A later result, while firstDistrictSearch is still true,
                // starts the search using that result's own city and district names.
                if (firstDistrictSearch && !TextUtils.isEmpty(district)) {
                    districtSearch.searchDistrict(new DistrictSearchOption().cityName(reverseGeoCodeResult.getAddressDetail().city).districtName(reverseGeoCodeResult.getAddressDetail().district));
                }
                if (TextUtils.isEmpty(district)) {
                    district = reverseGeoCodeResult.getAddressDetail().district;
                }
                placeMarker(reverseGeoCodeResult.getLocation());
                String updataAddr;
                // The street and street number are joined. If the joined text is empty, the full
                // formatted address is used instead.
                updataAddr = reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
                String detailAddress = TextUtils.isEmpty(updataAddr) ? reverseGeoCodeResult.getAddress() : updataAddr;
                // The address text goes to setPhone and the coordinates to setLocation.
                mapViewModel.setPhone(detailAddress);
                mapViewModel.setLocation(reverseGeoCodeResult.getLocation());
                // Released only on success. After an error the GeoCoder stays in the field until
                // the next request or onDestroy destroys it.
                geoCoder.destroy();
                geoCoder = null;
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            setLoading(false);
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage(R.string.tip_noneResultAddr);
            } else {
                // A hit is accepted only when district is known and appears in the returned
                // address. With no district yet, or a match in another district, the "no result"
                // message is shown instead.
                if (district != null && geoCodeResult.getAddress().contains(district)) {
                    placeMarker(geoCodeResult.getLocation());
                    // Centres the map on the hit at zoom 18, the same zoom the start position
                    // uses.
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18.0f)
                            .target(geoCodeResult.getLocation()).build());
                    baiduMap.setMapStatus(update);
                    mapViewModel.setPhone(geoCodeResult.getAddress());
                    mapViewModel.setLocation(geoCodeResult.getLocation());
                } else {
                    showMessage("没有查询到结果");
                }
            }
            // Unlike the reverse path, the GeoCoder is released here on every outcome, including
            // errors.
            geoCoder.destroy();
            geoCoder = null;
        }
    };
    private OnGetDistricSearchResultListener districtListener = new OnGetDistricSearchResultListener() {
        @Override
        public void onGetDistrictResult(DistrictResult districtResult) {
            // Results after the first clear all overlays, including the location marker, before
            // drawing.
            if (!firstDistrictSearch) {
                baiduMap.clear();
            }
            firstDistrictSearch = false;
            // A null or failed result draws nothing, but firstDistrictSearch has already turned
            // false, so the search condition in the reverse-geocode listener no longer holds.
            if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            } else {
                List<List<LatLng>> polyLines = districtResult.getPolylines();
                if (polyLines != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // Each ring is drawn twice, as a dotted polyline and as a filled polygon, and
                    // every one of its points widens the bounds builder.
                    for (List<LatLng> latLng : polyLines) {
                        PolylineOptions polyline = new PolylineOptions().width(10).points(latLng).dottedLine(true)
                                .color(0);
                        baiduMap.addOverlay(polyline);
                        PolygonOptions polygon = new PolygonOptions().points(latLng).stroke(new Stroke(5, 0xAA00FF88))
                                .fillColor(0x884A86E8);
                        baiduMap.addOverlay(polygon);
                        for (LatLng latLng1 : latLng) {
                            builder.include(latLng1);
                        }
                    }
                    // Frames the map on the combined bounds of all rings.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }
            }
        }
    };


    @Override
    protected void loadDataOnVisible() {
        super.loadDataOnVisible();
        setLoading(true);
        // Precondition: the arguments must hold "lat" and "lng" as decimal strings, because
        // Double.parseDouble throws on null or malformed text.
        LatLng location = new LatLng(Double.parseDouble(getArguments().getString("lat")), Double.parseDouble
                (getArguments().getString("lng")));
        // The original location is recorded before any tap can move the marker.
        mapViewModel.setOriginalLocation(location);
        // The loading state set above is cleared when this lookup's result reaches
        // geoCodeListener.
        reverseGeocode(location);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18.0f).target
                (location).build());
        baiduMap.setMapStatus(update);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_shop_map;
    }

    protected AddressEditViewModel loadOnVisible() {
        // Passes this fragment as the view model's StringView callback, so address searches come
        // back through showMessage2.
        return new AddressEditViewModel(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        initBinding((ManageShopMapBinding) binding, (AddressEditViewModel) viewModel);
    }

    @Override
    protected BaseObservable createViewModel() {
        return loadOnVisible();
    }

    protected void initBinding(ManageShopMapBinding binding, AddressEditViewModel viewModel) {
        viewModel.setFragmentManager(getActivity().getSupportFragmentManager());
        // Cleared so that the first reverse-geocode result supplies the district.
        district = null;
        mapViewModel = viewModel;
        binding.setVariable(BR.viewModel, viewModel);
        mapView = binding.mapView;
        baiduMap = binding.mapView.getMap();
        baiduMap.setOnMapClickListener(mapClickListener);
        overlayView = binding.viewMark;
        binding.mapView.showZoomControls(false);
        binding.mapView.showScaleControl(false);
        // Drops the map view's child at index 1.
        binding.mapView.removeViewAt(1);

        // Created once per binding and released in onDestroy. Its results go to districtListener.
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(districtListener);
    }

    /**
     * Address search from the StringView callback. It needs the city from an earlier reverse
     * lookup, destroys any pending GeoCoder and geocodes the text within that city.
     */
    @Override
    public void showMessage2(String address) {

        if (TextUtils.isEmpty(city)) {
            showMessage("暂时无法搜索，请稍后再试");
            return;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * Every lookup uses a fresh GeoCoder, so a result from a replaced lookup cannot reach the
     * listener through the old instance after destroy.
     */
    private void reverseGeocode(LatLng latLng) {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void placeMarker(LatLng latLng) {
        // Removing the previous marker keeps at most one location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.dinwei));
        options.position(latLng);
        locationMarker = (Marker) baiduMap.addOverlay(options);
        // Only while the map view is not visible: a background thread waits 800 ms and then, on
        // the main looper, ends loading and hides overlayView. Meanwhile the Boolean true event
        // asks for the map to be shown.
        if (mapView.getVisibility() != View.VISIBLE) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(800);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(false);
                                overlayView.setVisibility(View.GONE);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            EventBus.getDefault().post(Boolean.valueOf(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapViewVisibilityChanged(Boolean visible) {
        // Any Boolean posted on EventBus toggles the map. True shows it, and false makes it
        // invisible while it keeps its layout space.
        mapView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed first, then both search objects are released and nulled, and
        // the superclass runs last.
        mapView.onDestroy();
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume and pause to the MapView, as the map view's lifecycle methods require.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
