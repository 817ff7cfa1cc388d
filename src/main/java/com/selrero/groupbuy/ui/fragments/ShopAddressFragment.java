/*
 * Lets the user place the shop on a Baidu map during shop authentication. State that must outlive
 * the fragment (centre, picked position, marker, keyword, city name) lives in the
 * LocationSearchViewModel nested in the owner's AuthenticateShopViewModel2, reached on every use
 * through loadOnVisible. When the fragment becomes visible it restores a picked position or
 * centre, or else starts a one-shot device location. A district chosen over EventBus triggers a
 * boundary search, retried once with the city alone if nothing is found. Tapping the map
 * reverse-geocodes the point into the keyword and moves the marker. The map stays behind a
 * placeholder until the first marker is added.
 */
package com.selrero.groupbuy.ui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.NetworkUtils;
import com.selrero.groupbuy.databinding.AuthenticateShopAddressBinding;
import com.selrero.groupbuy.model.event.ItemInfo;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.model.viewModel.LocationSearchViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopAddressFragment extends BindingBaseFragment<LocationSearchViewModel, AuthenticateShopAddressBinding> {

    private LocationClient locationClient = null;
    private BaiduMap      baiduMap;
    private MapView mapView;
    private View    placeholderView;
    /**
     * Public and static; overwritten with the city of each successful device location, and "武汉市"
     * until then.
     */
    public static String city = "武汉市";
    /**
     * City of the last searchDistrict call, reused as both city and district when that search
     * finds nothing.
     */
    private String        cityName;
    private ViewModelOwner<AuthenticateShopViewModel2> viewModelHolder;
    /**
     * True until the first district result arrives. That first result keeps the marker and
     * position restored by loadDataOnVisible; later results clear them.
     */
    private boolean firstSearch   = true;
    /**
     * 1 for a search by city and district, 2 after falling back to the city-only retry; each new
     * district choice resets it to 1.
     */
    private int     searchStage   = 1;
    private boolean retryAllowed  = true;

    public ShopAddressFragment(ViewModelOwner<AuthenticateShopViewModel2> viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticate_shop_address;
    }

    @Override
    protected LocationSearchViewModel createViewModel() {
        return loadOnVisible();
    }

    /**
     * Returns the owner's nested location view model on every call without caching it.
     */
    protected LocationSearchViewModel loadOnVisible() {
        return viewModelHolder.getViewModel().getLocationSearchViewModel();
    }

    @Override
    protected void bindViewModel(AuthenticateShopAddressBinding binding, LocationSearchViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        mapView = binding.mapView;
        placeholderView = binding.viewMark;
        // Missing location permission or network only produces a message; setup continues
        // regardless.
        if (!hasPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            showMessage("您已禁止设备使用定位权限，请去设置页面修改");
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showMessage(getString(R.string.tip_requestError));
        }
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(mapClickListener);
        // The DistrictSearch is created here, so searchDistrict must not run before bindViewModel.
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(districtResultListener);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadDataOnVisible() {
        // Loading stays on until a marker is revealed, location fails, or a district result
        // arrives.
        setLoading(true);
        super.loadDataOnVisible();

        // Order of preference: a position the user already picked, then the centre from an earlier
        // device fix, then a fresh device location. Returning to this step therefore does not
        // locate the device again.
        if (loadOnVisible().getPosition() == null) {
            if (loadOnVisible().getCenter() == null) {
                //定位初始化
                locationClient = new LocationClient(getActivity());
                configureLocationClient();
                locationClient.registerLocationListener(locationListener);//注册定位监听接口
                locationClient.start();
            } else {
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(loadOnVisible().getCenter())
                        .zoom(13)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
                addMarker(loadOnVisible().getCenter());
            }
        } else {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(loadOnVisible().getPosition())
                    .zoom(13)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
            addMarker(loadOnVisible().getPosition());
        }
        // "请选择" is the city name before any district is chosen. Once a district is set, the
        // selected city and district are searched again so their boundary is redrawn.
        if (!loadOnVisible().getCityName().equals("请选择")) {
            searchDistrict(viewModelHolder.getViewModel().getChooseCityViewModel().getSelectedCity(), viewModelHolder.getViewModel().getChooseCityViewModel().getSelectedDistrict());
        }
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //停止定位
            locationClient.stop();
            // The listener stops the client after its first result, and treats a null location or
            // location type 167 as failure.
            if (bdLocation != null && bdLocation.getLocType() != 167) {
                // Storing the centre makes the next loadDataOnVisible reuse it instead of locating
                // the device again.
                city = bdLocation.getCity();
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(latLng)
                        .zoom(13)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
                loadOnVisible().setCenter(latLng);
                addMarker(latLng);
            } else {
                setLoading(false);
                // The view swap is posted to the main looper so it runs on the UI thread; the map
                // is revealed even though location failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        placeholderView.setVisibility(View.GONE);
                        mapView.setVisibility(View.VISIBLE);
                    }
                });
                showMessage("定位失败，请稍后再试");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            reverseGeocode(latLng);
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // A POI tap is handled like a plain tap at the POI's position.
            reverseGeocode(mapPoi.getPosition());
            return false;
        }
    };

    /**
     * Called only from loadDataOnVisible, after locationClient is created and before start.
     */
    private void configureLocationClient() {
        LocationClientOption locationOption = new LocationClientOption();
        LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

        locationOption.setLocationMode(tempMode);//设置定位模式
        locationOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        locationOption.setIsNeedAddress(true);//返回的定位结果包含地址信息
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.setEnableSimulateGps(true);
        locationClient.setLocOption(locationOption);
    }

    /**
     * Adds a marker and stores it in the view model so reverseGeocode can remove it before placing
     * the next one. This method itself never removes an earlier marker.
     */
    public void addMarker(LatLng point) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.dinwei);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        //在地图上添加Marker，并显示
        loadOnVisible().setMarker((Marker) baiduMap.addOverlay(option));
        // Runs only while the map is still hidden, in practice for the first marker. A background
        // thread waits 800 ms, then on the main thread ends loading, hides the placeholder and
        // shows the map. The Boolean true posted on EventBus is the event type
        // onMapViewVisibilityChanged subscribes to.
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
                                placeholderView.setVisibility(View.GONE);
                                mapView.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            EventBus.getDefault().post(true);
        }
    }

    /**
     * Sets the view model's visibility to GONE first, then builds a GeoCoder for this call alone;
     * the result callback destroys it.
     */
    public void reverseGeocode(final LatLng point) {
        loadOnVisible().setVisibility(View.GONE);
        final GeoCoder geoCoder = GeoCoder.newInstance();//初始化
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();//构建逆地理编码参数
        option.location(point);//设置请求参数为经纬度
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                // If no district is chosen or the device is offline, the tap only shows a message.
                // A null result or address does nothing, leaving the old marker and keyword in
                // place.
                if (loadOnVisible().getCityName().equals("请选择")) {
                    showMessage("请先选择地区");
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showMessage(getString(R.string.tip_requestError));
                    return;
                }
                String address = reverseGeoCodeResult == null ? null : reverseGeoCodeResult.getAddress();
                if (address == null) {
                    return;
                }
                if (searchStage == 2) {
                    viewModelHolder.getViewModel().getChooseCityViewModel().getSelectedCity();
                } else {
                    viewModelHolder.getViewModel().getChooseCityViewModel().getSelectedDistrict();
                }
                // Keeps the text after the first 区, else the first 市, else the first 省, checked in
                // that order. For example, 甲省乙市丙区丁路 and 甲省乙市丁路 both become 丁路, and an address with
                // none of these characters is kept whole.
                if (address.contains("区")) {
                    address = address.substring(address.indexOf("区") + 1);
                } else if (address.contains("市")) {
                    address = address.substring(address.indexOf("市") + 1);
                } else if (address.contains("省")) {
                    address = address.substring(address.indexOf("省") + 1);
                }

                loadOnVisible().setKeyword(address);
                // The old marker is removed before addMarker stores the new one, so one picked
                // marker remains. The point is then saved as the position that loadDataOnVisible
                // restores.
                if (loadOnVisible().getMarker() != null) {
                    loadOnVisible().getMarker().remove();
                }
                addMarker(point);
                loadOnVisible().setPosition(point);
            }
        });
        geoCoder.reverseGeoCode(option);//发起逆地理编码请求
    }

    private DistrictSearch districtSearch;
    private OnGetDistricSearchResultListener districtResultListener = new OnGetDistricSearchResultListener() {
        @Override
        public void onGetDistrictResult(DistrictResult districtResult) {
            // Every result after the first clears all overlays, including the marker, and forgets
            // the picked position and keyword, so a point from a previous district does not
            // survive.
            if (!firstSearch) {
                baiduMap.clear();
                loadOnVisible().setPosition(null);
                loadOnVisible().setKeyword("");
            }
            firstSearch = false;
            if (districtResult != null) {
                if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<List<LatLng>> polyLines = districtResult.getPolylines();
                    // A successful result without boundary lines only ends loading.
                    if (polyLines == null) {
                        setLoading(false);
                        return;
                    }
                    // Each boundary ring is drawn twice, as a dotted polyline and as a filled
                    // polygon, and all of its points widen one bounds box covering the whole
                    // district.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (List<LatLng> polyline : polyLines) {
                        PolylineOptions polylineOptions = new PolylineOptions().width(10)
                                .points(polyline).dottedLine(true).color(0x0);
                        baiduMap.addOverlay(polylineOptions);
                        PolygonOptions polygonOption = new PolygonOptions()
                                .points(polyline)
                                .stroke(new Stroke(5, 0xAA00FF88))
                                .fillColor(0x884A86E8);
                        baiduMap.addOverlay(polygonOption);

                        for (LatLng latLng : polyline) {
                            builder.include(latLng);
                        }
                    }
                    // First fits the map to the district's bounds, then applies a status carrying
                    // only zoom 15.
                    baiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLngBounds(builder.build()));
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .zoom(15)
                            .build();
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                } else if (districtResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // On the first miss, the search is repeated with the stored city as both city
                    // and district, and the stage moves to 2. A second miss asks the user to
                    // choose the area manually. The retry flag is consumed even if searchDistrict
                    // returns early while offline.
                    if (retryAllowed) {
                        searchDistrict(ShopAddressFragment.this.cityName, ShopAddressFragment.this.cityName);
                        retryAllowed = false;
                        searchStage = 2;
                    } else {
                        showMessage("查询不到此区域，请手动选择！");
                    }
                }
                setLoading(false);
            }
        }
    };

    /**
     * Stores cityName for the not-found retry before checking the network. Loading starts only
     * when a request is actually sent, and its result arrives in districtResultListener.
     */
    private void searchDistrict(String cityName, String districtName) {
        this.cityName = cityName;
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showMessage(getString(R.string.tip_requestError));
            return;
        }
        setLoading(true);
        districtSearch.searchDistrict((new DistrictSearchOption())
                .cityName(cityName)
                .districtName(districtName));
    }

    /**
     * Each new district choice (AddressPicker) names the region's city, resets the stage and re-arms
     * the single retry before searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchDistric(ItemInfo districtInfo) {
        searchStage = 1;
        retryAllowed = true;
        // Setting the city name here lets the "请选择" checks in loadDataOnVisible and reverseGeocode
        // pass. The item's value is used as the city and its label as the district.
        loadOnVisible().setCityName(districtInfo.getValue());
        ShopAddressFragment.this.searchDistrict(districtInfo.getValue(), districtInfo.getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapViewVisibilityChanged(Boolean visible) {
        // false makes the map INVISIBLE rather than GONE, so it keeps its layout space.
        mapView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient exists only if loadDataOnVisible had to start a device location.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (districtSearch != null) {
            districtSearch.destroy();
        }
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Leaving the step also sets the view model's visibility to GONE, as reverseGeocode does
        // before each request.
        loadOnVisible().setVisibility(View.GONE);
    }
}
