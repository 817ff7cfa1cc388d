/*
 * Shows a bottom popup with one wheel listing the names of the given regions. It preselects the
 * entry matching that level's current name in the view model, and on confirm writes the chosen
 * name and ID into the view model at the level picked by type (1 community, 2 group, 3 street, 4
 * town). The wheel listener and the submit handler communicate through two static fields, so the
 * last selection made in any picker is what submit stores. Confirming a level also clears some
 * other region fields, and level 3 posts an ItemInfo on EventBus.
 */
package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.CityListEntity;
import com.selrero.groupbuy.model.event.ItemInfo;
import com.selrero.groupbuy.model.viewModel.RegionSelectViewModel;
import com.selrero.groupbuy.ui.controls.scrollerpicker.ArrayWheelAdapter;
import com.selrero.groupbuy.ui.controls.scrollerpicker.OnWheelChangedListener;
import com.selrero.groupbuy.ui.controls.scrollerpicker.WheelView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    /**
     * Shared by the wheel listener and the submit handler, and reset each time a picker opens.
     */
    static String selectedName;
    static String selectedCityId;

    public static void showAddressPicker(Context mcontext, final List<CityListEntity> cities, final RegionSelectViewModel regionViewModel, final int type) {
        // An empty list shows a notice; a null list throws NullPointerException at size(), which
        // is caught to show a still-loading notice instead.
        try {
            if (cities.size() == 0) {
                ToastUtil.show(mcontext, "暂无地区列表");
                return;
            }
        } catch (NullPointerException e) {
            ToastUtil.show(mcontext, "正在加载数据，请稍后再试！");
            return;
        }
        final View view = LayoutInflater.from(mcontext).inflate(R.layout.pop_address_picker, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        WheelView areaWheelView = (WheelView) view.findViewById(R.id.wheelView);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Built in the same order as cities, so a wheel index is also an index into cities.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {//这里把省包含的市的列表转换为String，因为我们只要显示市的名字就OK
            titles.add(cities.get(i).getName());
        }


        ArrayWheelAdapter<Object> areaAdapter = new ArrayWheelAdapter<>(mcontext, titles.toArray());
        areaAdapter.setTextSize(20);

        areaWheelView.setViewAdapter(areaAdapter);

        String oldName = null;
        if (type == 1) {//社区
            oldName = regionViewModel.getCommunityName();
        } else if (type == 2) {//团购组
            oldName = regionViewModel.getGroupName();
        } else if (type == 3) {//社区所属街道
            oldName = regionViewModel.getStreetName();
        } else if (type == 4) {//团组长附属所属城镇
            oldName = regionViewModel.getTownName();
        }

        // A current name not in the list, e.g. none set yet, falls back to the first entry.
        // Example: titles [A, B, C] with old name B selects index 1 and takes the name and ID from
        // cities.get(1).
        if (titles.indexOf(oldName) == -1) {
            areaWheelView.setCurrentItem(0);
            selectedName = cities.get(0).getName();
            if (type == 4) {
                selectedCityId = cities.get(0).getCityID();
            } else {
                selectedCityId = cities.get(0).getCityID();
            }
        } else {
            areaWheelView.setCurrentItem(titles.indexOf(oldName));
            selectedName = cities.get(titles.indexOf(oldName)).getName();
            if (type == 4) {
                selectedCityId = cities.get(titles.indexOf(oldName)).getCityID();
            } else {
                selectedCityId = cities.get(titles.indexOf(oldName)).getCityID();
            }
        }

        // Keeps the static selection in step with the wheel, so submit needs no wheel lookup;
        // newValue indexes cities directly.
        areaWheelView.addChangingListener(new OnWheelChangedListener() {//区的滑动回调函数
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectedName = cities.get(newValue).getName();
                if (type == 4) {
                    selectedCityId = cities.get(newValue).getCityID();
                } else {
                    selectedCityId = cities.get(newValue).getCityID();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {//回调点击事件
            @Override
            public void onClick(View v) {
                if (type == 1) {//社区
                    // Community level: the picked ID is stored as the province ID, and the street,
                    // town, district and city fields and the group name are cleared.
                    regionViewModel.setStreetId(null);
                    regionViewModel.setTownName(null);
                    regionViewModel.setDistrictId(null);
                    regionViewModel.setStreetName(null);
                    regionViewModel.setCityId(null);
                    regionViewModel.setGroupName(null);
                    regionViewModel.setProvinceId(selectedCityId);
                    regionViewModel.setCommunityName(selectedName);
                } else if (type == 2) {//团购组
                    regionViewModel.setStreetId(null);
                    regionViewModel.setTownName(null);
                    regionViewModel.setDistrictId(null);
                    regionViewModel.setStreetName(null);
                    // Group level: the ID goes into cityId, and the community and province values
                    // are kept.
                    regionViewModel.setCityId(selectedCityId);
                    regionViewModel.setGroupName(selectedName);
                } else if (type == 3) {//社区所属街道
                    regionViewModel.setStreetId(null);
                    regionViewModel.setTownName(null);
                    // Street level: the ID goes into districtId, and only the street ID and town
                    // name are cleared.
                    regionViewModel.setDistrictId(selectedCityId);
                    regionViewModel.setStreetName(selectedName);
                    // The chosen city and district go to the shop-address page (ShopAddressFragment.searchDistric).
                    ItemInfo district = new ItemInfo();
                    // The event's value is the view model's selected city, not the picked ID; its
                    // label is the picked name.
                    district.setValue(regionViewModel.getSelectedCity());
                    district.setLabel(selectedName);
                    EventBus.getDefault().post(district);
                } else if (type == 4) {//团组长附属所属城镇
                    // Town level clears nothing and stores the ID as streetId.
                    regionViewModel.setStreetId(selectedCityId);
                    regionViewModel.setTownName(selectedName);
                }

                // Cancel and outside touches close without writing, so only submit changes the
                // view model.
                popupWindow.dismiss();
            }
        });
    }
}
