/*
 * Holds the state of an address search screen: a city label, a typed keyword, a list of suggestion
 * rows and one marker on a Baidu map. The search command needs both a city and a keyword. It asks
 * Baidu's suggestion search for matches in ShopAddressFragment.city and keeps those that have a
 * point and whose district contains the street name from shopViewModel's choose-city model. It
 * then marks the first match as checked and drops a marker there. The select command moves the
 * marker to a tapped row, and the confirm command writes the keyword into shopViewModel and pops
 * the back stack. Each command listener is built on first request and then reused.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.MapSearchBean;
import com.selrero.groupbuy.model.viewModel.callback.ImageChoiceView;
import com.selrero.groupbuy.ui.fragments.ChooseCityFragment;
import com.selrero.groupbuy.ui.fragments.ShopAddressFragment;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.util.List;

/**
 * 地址搜索神器
 */

public class LocationSearchViewModel extends BaseViewModel2 {

    /**
     * Used both to push the city picker on top of this screen and to pop the back stack when the
     * address is confirmed.
     */
    private final FragmentManager fragmentManager;
    private final ImageChoiceView imageChoiceView;
    private String keyword;
    private String cityName;
    /**
     * Drives the suggestion list's visibility. It starts hidden and is set to GONE by the city
     * picker, search and select commands. Only a search that finds at least one match sets it to
     * VISIBLE.
     */
    private int visibility = View.GONE;
    /**
     * Filled only by the search callback, which touches this field directly. getSuggestions must
     * therefore have created it, for example through the layout binding, before results arrive.
     */
    private ObservableArrayList<MapSearchBean.ListBean> suggestions;
    private AuthenticateShopViewModel2 shopViewModel;
    /**
     * The point currently marked on the map. It stays null until a search result or a tapped row
     * sets it, and the confirm command refuses while it is null.
     */
    private LatLng position = null;
    private LatLng center = null;
    /**
     * The single overlay this model places. Each new placement removes it first, so at most one
     * marker from this model is on the map.
     */
    private Marker marker;
    private BaiduMap map;
    public LocationSearchViewModel(AuthenticateShopViewModel2 shopViewModel, ImageChoiceView imageChoiceView, FragmentManager fragmentManager){
        this.shopViewModel = shopViewModel;
        this.imageChoiceView = imageChoiceView;
        this.fragmentManager = fragmentManager;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Bindable
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Refreshes views bound under the detailsAddr id.
        notifyPropertyChanged(BR.detailsAddr);
    }

    @Bindable
    public String getCityName() {
        // A null or empty city shows the placeholder "请选择". The search and confirm commands
        // compare against this same string to detect that no city is chosen, so the placeholder
        // and those checks must change together.
        return TextUtils.isEmpty(cityName) ? "请选择" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        // Refreshes views bound under the address id.
        notifyPropertyChanged(BR.address);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        // Refreshes views bound under the visbility id, spelled as it stands.
        notifyPropertyChanged(BR.visbility);
    }

    private Selectable openFragmentListener;
    public Selectable getOpenFragmentListener() {
        if (openFragmentListener == null) {
            openFragmentListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    // Hides the suggestion list before the city picker covers the screen.
                    setVisibility(View.GONE);

                    //切换界面
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    ChooseCityFragment fragment = new ChooseCityFragment(imageChoiceView);
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit);
                    // add, rather than replace, keeps this screen underneath the picker. The back
                    // stack entry lets Back return here. commitAllowingStateLoss lets the commit
                    // go through even after the activity has saved its state.
                    transaction.add(R.id.layoutFragmentContainer, fragment).addToBackStack(ChooseCityFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return openFragmentListener;
    }

    public ObservableArrayList<MapSearchBean.ListBean> getSuggestions() {
        if (suggestions == null) {
            suggestions = new ObservableArrayList<>();
        }
        return suggestions;
    }

    private Selectable searchListener;

    public Selectable getSearchListener() {
        if (searchListener == null) {
            searchListener = new SelectableItem<MapView>() {
                @Override
                public void performAction(MapView mapView) {
                    // Checks for the placeholder text rather than for null, because getCityName
                    // never returns null or empty.
                    if (getCityName().equals("请选择")) {
                        showMessage("请先选择地区");
                        return;
                    }

                    if (TextUtils.isEmpty(getKeyword())) {
                        showMessage("请输入地址");
                        return;
                    }

                    // Hides the old list while a new query runs. The callback shows it again only
                    // when something matches.
                    setVisibility(View.GONE);

                    SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
                    // The query uses the keyword and the static ShopAddressFragment.city, not this
                    // model's own cityName.
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(ShopAddressFragment.city));
                    suggestionSearch.destroy();
                    suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                        @Override
                        public void onGetSuggestionResult(SuggestionResult res) {
                            List<SuggestionResult.SuggestionInfo> mAlldata = res.getAllSuggestions();
                            // A null list ends here with a message. An empty list falls through
                            // the loop and is caught by the size check below.
                            if (mAlldata == null) {
                                showMessage("没有查询到结果,请手动在地图上选择");
                                return;
                            }
                            suggestions.clear();
                            for (int i = 0; i < mAlldata.size(); i++) {
                                // A suggestion is kept only if it has a coordinate and its
                                // district text contains the chosen street name. For example, a
                                // street name "海淀区" keeps a suggestion whose district is "海淀区" and
                                // drops one in "朝阳区".
                                if (mAlldata.get(i).pt != null && mAlldata.get(i).district.contains(shopViewModel.getChooseCityViewModel().getStreetName())) {
                                    MapSearchBean.ListBean listBean = new MapSearchBean.ListBean();
                                    listBean.name = mAlldata.get(i).key;// 名称赋值
                                    // The shown address is city and district joined with no
                                    // separator, for example "北京市" + "海淀区" gives "北京市海淀区".
                                    listBean.address = mAlldata.get(i).city + mAlldata.get(i).district; // 地址赋值
                                    listBean.latLng = mAlldata.get(i).pt; // 坐标赋值
                                    listBean.isChecked = false; // 选中状态赋值
                                    suggestions.add(listBean);
                                }

                                // Logs every raw suggestion, whether it was kept or not.
                                LogUtils.logError("city="+mAlldata.get(i).city+";district="+mAlldata.get(i).district+";" +
                                        "key="+mAlldata.get(i).key+";uid="+mAlldata.get(i).uid +";describeContents="+mAlldata.get(i).describeContents());
                            }

                            if (suggestions.size() == 0) {
                                showMessage("没有查询到结果，请手动在地图上选择");
                                return;
                            }

                            // Replaces the first row with a checked copy instead of editing it in
                            // place, so the observable list reports a change at index 0 and the
                            // bound row redraws.
                            MapSearchBean.ListBean listBean = new MapSearchBean.ListBean();
                            listBean.name = suggestions.get(0).name;// 名称赋值
                            listBean.address = suggestions.get(0).address; // 地址赋值
                            listBean.latLng = suggestions.get(0).latLng; // 坐标赋值
                            listBean.isChecked = true; // 选中状态赋值
                            suggestions.set(0, listBean);

                            // Caches the map from the MapView handed to the search command. The
                            // select command later uses this cached map.
                            map = mapView.getMap();

                            // Removes the previous marker so only the new one stays.
                            if (getMarker() != null) {
                                getMarker().remove();
                            }
                            setPosition(suggestions.get(0).latLng);
                            MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.dinwei)).position(suggestions.get(0).latLng);
                            // addOverlay returns a generic overlay, and the cast holds because the
                            // options passed are MarkerOptions.
                            setMarker((Marker) map.addOverlay(option));
                            // Centres the map on the first match at zoom level 16.
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(suggestions.get(0).latLng).zoom(16).build());
                            map.setMapStatus(mapStatusUpdate);

                            setVisibility(View.VISIBLE);
                        }
                    });
                }
            };
        }
        return searchListener;
    }

    private Selectable confirmListener;
    public Selectable getConfirmListener() {
        if (confirmListener == null) {
            confirmListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    if (getCityName().equals("请选择")) {
                        showMessage("请选择地区");
                        return;
                    }
                    // Confirming needs a city, a marked point and a non-empty keyword. A tapped
                    // row provides both of the last two.
                    if (getPosition() == null || TextUtils.isEmpty(getKeyword())) {
                        showMessage("请选择地址");
                        return;
                        }


                        //修改地址
                        shopViewModel.setShopAddress(getKeyword());
                        // Pops the top back stack entry, closing this screen after the address has
                        // been handed to shopViewModel.
                        fragmentManager.popBackStack();
                }
            };
        }
        return confirmListener;
    }

    private Selectable selectListener;
    public Selectable getSelectListener() {
        if (selectListener == null) {
            selectListener = new SelectableItem<MapSearchBean.ListBean>() {
                @Override
                public void performAction(MapSearchBean.ListBean listBean) {
                    // Puts the row's name into the keyword, which is the text the confirm command
                    // later writes as the shop address.
                    setKeyword(listBean.name);
                    setVisibility(View.GONE);

                    if (getMarker() != null) {
                        getMarker().remove();
                    }
                    setPosition(listBean.latLng);
                    MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.dinwei)).position(listBean.latLng);
                    // Uses the map cached by the search callback. That field is null until a
                    // search has returned at least one match.
                    setMarker((Marker) map.addOverlay(option));
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(listBean.latLng).zoom(16).build());
                    map.setMapStatus(mapStatusUpdate);
                }
            };
        }
        return selectListener;
    }

    // Names the address-search layout binds to.
    public String getCity() {
        return getCityName();
    }

    public String getSearchKey() {
        return getKeyword();
    }

    public void setSearchKey(String searchKey) {
        setKeyword(searchKey);
    }

    public int getRecyclerViewVisibility() {
        return getVisibility();
    }

    public ObservableArrayList<MapSearchBean.ListBean> getList() {
        return getSuggestions();
    }

    /**
     * The layout's container-state binding opens the city picker.
     */
    public Selectable getContainerState() {
        return getOpenFragmentListener();
    }

    public Selectable getSearchCommand() {
        return getSearchListener();
    }

    public Selectable getConfirmCommand() {
        return getConfirmListener();
    }

    public Selectable getSelectCommand() {
        return getSelectListener();
    }
}
