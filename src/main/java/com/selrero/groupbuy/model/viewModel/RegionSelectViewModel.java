/*
 * Holds a four-level region choice of province, city, district and street. Each level is shown
 * through a getter that falls back to "请选择" and is picked with AddressPicker. Each level's command
 * loads child entries from CityListLoader under the id of the level above, using "1" for the top
 * level. It then opens the picker with this model and a level number from 1 to 4. The commands for
 * levels 2 to 4 refuse, with a message, while the level above still shows the placeholder.
 * Accessor names differ from the fields they use: getCommunityName reads provinceName,
 * getGroupName reads cityName, getStreetName reads districtName, getTownName reads streetName and
 * getVillageName reads townName.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.AddressPicker;
import com.selrero.groupbuy.common.utils.CityListLoader;
import com.selrero.groupbuy.model.dbdao.entity.CityListEntity;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.util.List;

/**
 * 地区
 */

public class RegionSelectViewModel extends BaseViewModel2 {

    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    /**
     * Lower levels start as null. villageName is read by getSelectCityListener, communityName by
     * getSelectStreetListener and groupName by getGroupNameValue, each falling back to "请选择".
     * hamletName, buildingName, unitName and roomName are returned as stored.
     */
    private String townName = null;
    private String villageName = null;
    private String communityName = null;
    private String groupName = null;
    private String hamletName = null;
    private String buildingName = null;
    private String unitName = null;
    private String roomName = null;
    /**
     * The ids serve as parent keys for the next level's lookup: provinceId for the city list,
     * cityId for the district list and districtId for the street list. streetId is only stored and
     * returned.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;

    private Context context;
    /**
     * Replaced by each picker command, so it holds the most recent list shown in the picker.
     */
    private List<CityListEntity> cityList; // 省、县列表

    public RegionSelectViewModel(Context context) {
        this.context = context;
    }

    public String getHamletName() {
        return hamletName;
    }

    public void setHamletName(String hamletName) {
        this.hamletName = hamletName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Bindable
    public String getCommunityName() {
        // Reads provinceName. For example, setCommunityName("广东省") makes this return "广东省", while
        // null or "" returns "请选择", which the level 2 command treats as no province chosen.
        return TextUtils.isEmpty(provinceName) ? "请选择" : provinceName;
    }

    public void setCommunityName(String name) {
        this.provinceName = name;
        // Refreshes views bound under provinceCache. The three setters below do the same for
        // cityCache, districtCache and streetCache.
        notifyPropertyChanged(BR.provinceCache);
    }

    @Bindable
    public String getGroupName() {
        return TextUtils.isEmpty(cityName) ? "请选择" : cityName;
    }

    public void setGroupName(String name) {
        this.cityName = name;
        notifyPropertyChanged(BR.cityCache);
    }

    @Bindable
    public String getStreetName() {
        // This value gates the level 4 command. LocationSearchViewModel also filters suggestions
        // by the street name of the shop view model's choose-city model.
        return TextUtils.isEmpty(districtName) ? "请选择" : districtName;
    }

    public void setStreetName(String name) {
        this.districtName = name;
        notifyPropertyChanged(BR.districtCache);
    }

    @Bindable
    public String getTownName() {
        return TextUtils.isEmpty(streetName) ? "请选择" : streetName;
    }

    public void setTownName(String name) {
        this.streetName = name;
        notifyPropertyChanged(BR.streetCache);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getVillageName() {
        return TextUtils.isEmpty(townName) ? "请选择" : townName;
    }

    private Selectable selectProvinceListener;

    public Selectable getSelectProvinceListener() {
        if (selectProvinceListener == null) {
            selectProvinceListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    // The top level list uses the fixed parent id "1", and needs no guard because
                    // nothing sits above it.
                    cityList = CityListLoader.getCitiesByParentId("1");
                    AddressPicker.showAddressPicker(context, cityList, RegionSelectViewModel.this, 1);
                }
            };
        }
        return selectProvinceListener;
    }


    public void setVillageName(String name) {
        this.townName = name;
    }
    
    /**
     * Returns text, not a listener: villageName, or "请选择" when it is empty.
     */
    public String getSelectCityListener() {
        return TextUtils.isEmpty(villageName) ? "请选择" : villageName;
    }

    public void setVillageNameValue(String name) {
        this.villageName = name;
    }

    private Selectable selectCityListener;
    /**
     * Backed by the selectCityListener field. It opens the level 2 picker with children of
     * provinceId once a province name is shown.
     */
    public Selectable getSelectDistrictListener() {
        if (selectCityListener == null) {
            selectCityListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    if (!getCommunityName().equals("请选择")) {
                        cityList = CityListLoader.getCitiesByParentId(getProvinceId());
                        AddressPicker.showAddressPicker(context, cityList, RegionSelectViewModel.this, 2);
                    } else {
                        showMessage("请先选择省份");
                    }
                }
            };
        }
        return selectCityListener;
    }
    
    public String getSelectStreetListener() {
        return TextUtils.isEmpty(communityName) ? "请选择" : communityName;
    }

    public void setCommunityNameValue(String name) {
        this.communityName = name;
    }
    
    private Selectable selectDistrictListener;
    /**
     * Opens the level 3 picker with children of cityId, and only once a city name is shown.
     */
    public Selectable getDistrictListener() {
        if (selectDistrictListener == null) {
            selectDistrictListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    if (!getGroupName().equals("请选择")) {
                        cityList = CityListLoader.getCitiesByParentId(getCityId());
                        AddressPicker.showAddressPicker(context, cityList, RegionSelectViewModel.this, 3);
                    } else {
                        showMessage("请先选择市");
                    }
                }
            };
        }
        return selectDistrictListener;
    }

    public String getGroupNameValue() {
        return TextUtils.isEmpty(groupName) ? "请选择" : groupName;
    }

    public void setGroupNameValue(String name) {
        this.groupName = name;
    }

    private Selectable selectStreetListener;
    /**
     * Opens the level 4 picker with children of districtId, and only once a district name is
     * shown.
     */
    public Selectable getStreetListener() {
        if (selectStreetListener == null) {
            selectStreetListener = new SelectableItem() {
                @Override
                public void performAction(Object params) {
                    if (!getStreetName().equals("请选择")) {
                        cityList = CityListLoader.getCitiesByParentId(getDistrictId());
                        AddressPicker.showAddressPicker(context, cityList, RegionSelectViewModel.this, 4);
                    } else {
                        showMessage("请先选择区");
                    }
                }
            };
        }
        return selectStreetListener;
    }

    /**
     * These return the raw fields, so callers get null rather than the placeholder when nothing is
     * chosen.
     */
    public String getSelectedCity() {
        return cityName;
    }

    public String getSelectedDistrict() {
        return districtName;
    }

    // The choose-city layout shows the four levels as hot/letter/list/city rows.
    public String getHotText() {
        return getCommunityName();
    }

    public String getLetterText() {
        return getGroupName();
    }

    public String getListText() {
        return getStreetName();
    }

    public String getCityText() {
        return getTownName();
    }

    /**
     * The four commands follow the same order as the four text rows above, one per level.
     */
    public Selectable getHotCommand() {
        return getSelectProvinceListener();
    }

    public Selectable getLetterCommand() {
        return getSelectDistrictListener();
    }

    public Selectable getListCommand() {
        return getDistrictListener();
    }

    public Selectable getCityCommand() {
        return getStreetListener();
    }
}
