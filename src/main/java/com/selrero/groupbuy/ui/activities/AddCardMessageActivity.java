/*
 * Lets the user add the branch details and region of an existing card, identified by the intent_id
 * extra, and submit them. The branch box is prefilled from intent_data. The region comes from a
 * popup listing provinces parsed from the bundled CityData.json, going down to cities and then to
 * districts when the chosen city has any. On a successful submit the branch text and address go
 * back to the caller with result code 3 and the screen closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.AddAddressCityBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.citySelector.AddressSelector;
import com.selrero.groupbuy.ui.controls.citySelector.OnItemClickListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddCardMessageActivity extends BaseActivity implements View.OnClickListener {
    //城市
    private ArrayList<AddAddressCityBean> provinces = new ArrayList<>();
    /**
     * Rebuilt whenever a province is picked; the selector shows this same list on the city tab.
     */
    private ArrayList<AddAddressCityBean.ArrBeanX_City> cities = new ArrayList<>();
    /**
     * Rebuilt whenever a city is picked; an empty result ends the choice at city level.
     */
    private ArrayList<AddAddressCityBean.ArrBeanX_City.ArrBeanX_District> districts = new ArrayList<>();
    private String cityJson;

    private WPopupWindow cityPopup;
    private String cardMessage;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private EditText cardMessageEdit;
    private Button confirmButton;
    /**
     * Read back from the address label on each click, so the submitted address is whatever the
     * label shows.
     */
    private String selectedAddress;
    /**
     * Indices of the current picks, -1 meaning none; the district step reads provinceIndex and
     * cityIndex to build the full address.
     */
    private int provinceIndex = -1, cityIndex = -1, districtIndex = -1;
    /**
     * Passed to completeCardNew as given by the intent.
     */
    private String cardId;

    @Override
    protected int layoutResId() {
        return R.layout.activity_add_card_message;
    }

    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.title_AddCardMessageActivity));
        initView();
        initData3();
    }

    private void initView() {
        addressLayout = findCachedView(R.id.rl_address);
        addressText = findCachedView(R.id.tv_address);
        cardMessageEdit = findCachedView(R.id.et_card_message);
        confirmButton = findCachedView(R.id.btn_true);
        addressLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initData3() {
        cityJson = FormatUtils.readAssetFile(this, "CityData.json");
        cardMessage = getIntent().getStringExtra("intent_data");
        cardId = getIntent().getStringExtra("intent_id");
        if (!TextUtils.isEmpty(cardMessage)) {
            cardMessageEdit.setText(cardMessage);
            // Places the cursor after the prefilled text.
            cardMessageEdit.setSelection(cardMessage.length());
        }
        // If the first read gave empty text, the asset is read once more, and loadProvinces runs
        // either way.
        if (!TextUtils.isEmpty(cityJson)) {
            loadProvinces();
        } else {
            cityJson = FormatUtils.readAssetFile(this, "CityData.json");
            loadProvinces();
        }
    }

    @Override
    public void onClick(View v) {
        // Both values are read on every click, including taps on the address row.
        cardMessage = cardMessageEdit.getText().toString().trim();
        selectedAddress = addressText.getText().toString();
        switch (v.getId()) {
            case R.id.rl_address:
                showCityPicker();
                break;
            case R.id.btn_true:
                // The region is checked before the branch text, so an empty region is reported
                // first.
                if (!TextUtils.isEmpty(selectedAddress)) {
                    if (!TextUtils.isEmpty(cardMessage)) {
                        // The loading state set here is cleared in the request's onFinish.
                        setLoading(true);
                        submitCardMessage();
                    } else {
                        showMessage("请输入支行信息");
                    }
                } else {
                    showMessage("请选择银行所在地区");
                }
                break;
        }

    }

    /**
     * 提交卡所在地以及银行卡支行信息
     */
    private void submitCardMessage() {
        GroupBuyApi.completeCardNew(cardId, cardMessage, selectedAddress, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onFinish() {
                // Clears the loading state on every finish, whether the request succeeded or not.
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The caller gets result code 3 with the branch text under "intent_data" and
                    // the address under "intent_type".
                    Intent intent = new Intent();
                    intent.putExtra("intent_data", cardMessage);
                    intent.putExtra("intent_type", selectedAddress);
                    setResult(3, intent);
                    AddCardMessageActivity.this.finish();
                }
                // The response message is shown on success as well as on failure.
                showMessage(getResponseBean().getMsg());
            }
        });
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_city, null);
        AddressSelector addressSelector = view.findViewById(R.id.address);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_deteleCity);
        addressSelector.setTabAmount(6);//设置tab数
        addressSelector.setCities(provinces);//增加第一页的数据
        cityPopup = new WPopupWindow(view);
        cityPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        relativeLayout.setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int groupPosition, int childPosition, int t) {
                cityPopup.dismiss();

            }
        });

        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Once the popup has closed it is no longer showing, so all three indices reset
                // and the next opening starts each list at the top.
                cityPopup.setWindowFilter(true, 1);
                if (cityPopup == null || !cityPopup.isShowing()) {
                    provinceIndex = -1;
                    cityIndex = -1;
                    districtIndex = -1;
                }
            }
        });
        //点击事件
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, Object item, int tabPosition, int position) {
                switch (tabPosition) {
                    case 0:
                        // Picking a province swaps in its cities; the district list keeps its old
                        // entries until a city is picked.
                        provinceIndex = position;
                        cities.clear();
                        cities.addAll(provinces.get(position).getArr());
                        selector.setCities(cities);
                        break;
                    case 1:
                        cityIndex = position;
                        // Picking a city loads its districts. If there are none, the address is
                        // the province name plus the city name, and the popup closes.
                        districts.clear();
                        districts.addAll(cities.get(position).getArr());
                        selector.setCities(districts);
                        if (CommonHelper.isCollectionEmpty(districts)) {
                            selectedAddress = provinces.get(provinceIndex).getName() + cities.get(cityIndex).getName();
                            addressText.setText(selectedAddress);
                            cityPopup.dismiss();
                        }
                        break;
                    case 2:
                        districtIndex = position;
                        // Names are joined with no separator; province "A", city "B" and district
                        // "C" give "ABC".
                        selectedAddress = provinces.get(provinceIndex).getName() + cities.get(cityIndex).getName() + districts.get(districtIndex).getName();
                        addressText.setText(selectedAddress);
                        cityPopup.dismiss();
                        break;
                }

            }
        });
        //被选中变化
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Each tab reloads its level's list and scrolls to the earlier pick, or to row 0
                // when none was made.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(provinces);
                        selector.setListPosition(provinceIndex != -1 ? provinceIndex : 0);
                        break;
                    case 1:
                        selector.setCities(cities);
                        selector.setListPosition(cityIndex != -1 ? cityIndex : 0);
                        break;
                    case 2:
                        selector.setCities(districts);
                        selector.setListPosition(districtIndex != -1 ? districtIndex : 0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
            }
        });

    }

    private void loadProvinces() {
        // If parsing gives null, provinces keeps its earlier contents.
        List<AddAddressCityBean> list = JSON.parseArray(cityJson, AddAddressCityBean.class);
        if (list != null) {
            provinces.clear();
            provinces.addAll(list);
        }
    }
}
