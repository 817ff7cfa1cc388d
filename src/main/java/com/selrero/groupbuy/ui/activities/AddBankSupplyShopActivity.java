/*
 * Collects a supplying shop's bank account details and submits them. The fields are the account
 * holder, card number, bank name, a province-and-city region and a branch. The region is picked in
 * a popup listing provinces parsed once from the bundled CityData.json asset, and the popup's
 * handlers fill the shared provinceName, cityName and fullAddress fields. Pressing next reads
 * every edit box, checks them in a fixed order and calls GroupBuyApi.submitBankInformation; on
 * success it opens SupplyVerifyActivity and closes. Back is intercepted by a confirm popup, and a
 * BankFinishEvent posted on EventBus also closes the screen.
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
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.AddAddressCityBean;
import com.selrero.groupbuy.model.event.BankFinishEvent;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.citySelector.AddressSelector;
import com.selrero.groupbuy.ui.controls.citySelector.OnItemClickListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资质补录2
 * 供货商家
 */

public class AddBankSupplyShopActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout addressLayout;
    private TextView addressTextView;
    private EditText bankNameEdit, accountNameEdit, cardNumEdit;
    private EditText cardChildEdit;
    private Button nextButton;
    private BaseTipPopup exitPopup;
    /**
     * Filled from the edit boxes on every click and read by submitBankInfo, so a submit always
     * sends what the boxes held at that click.
     */
    private String bankName, accountName;
    private String branchName;
    /**
     * Province list parsed from the asset; each entry's getArr() supplies the cities shown after
     * it is picked.
     */
    private ArrayList<AddAddressCityBean> provinces = new ArrayList<>();
    /**
     * Rebuilt in place each time a province is picked; the selector is given this same list, so
     * clearing and refilling it updates the city tab.
     */
    private ArrayList<AddAddressCityBean.ArrBeanX_City> cities = new ArrayList<>();
    private String cardNumber;
    private TextView addressLabel;
    /**
     * fullAddress stays null until a city is picked and is cleared again when a province is
     * repicked, so the region check before submit fails for a half-finished choice.
     */
    private String cityDataJson, fullAddress;
    private WPopupWindow cityPopup;
    private String provinceName;
    private String cityName;
    /**
     * Positions of the current picks, -1 meaning none; used only to scroll a tab's list back to
     * the picked row.
     */
    private int provinceIndex = -1, cityIndex = -1;

    @Override
    public int layoutResId() {
        return R.layout.activity_add_bank_supply_shop;
    }

    @Override
    public void initViews() {
        setTitle("资质补录2");
        // initView must run first, because initData2 attaches the card number formatter to
        // cardNumEdit, which initView looks up.
        initView();
        initData2();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(getCurrentActivity(), WebActivity.class);
        intent.putExtra("intent_type", 22);
        startActivity(intent);
    }

    @Override
    protected boolean shouldInterceptBack() {
        // The confirm popup is built on the first back press and reused on later ones.
        if (exitPopup == null) {
            exitPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
            // Listeners pair by position with the strings of R.array.popup_ExitLogin: the first
            // only closes the popup, the second finishes the activity.
            BasePopup.OnClickListener[] onClickListeners = new BasePopup.OnClickListener[]{
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            exitPopup.dismissWithAnimator();
                        }
                    },
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    }
            };

            exitPopup.setHasTitle(true)
                    .setContent(R.string.title_back_apply)//内容
                    .setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), onClickListeners);
        }
        exitPopup.showWithAnimator();
        // Returning true reports the back press as handled, so the activity closes only through
        // the popup's second button.
        return true;
    }

    private void initView() {
        nextButton = findCachedView(R.id.btn_next);
        cardNumEdit = findCachedView(R.id.etCardNum);
        bankNameEdit = findCachedView(R.id.etBankName);
        accountNameEdit = findCachedView(R.id.etName);
        addressLabel = findCachedView(R.id.tv_address);
        cardChildEdit = findCachedView(R.id.etCardChild);
        addressLayout = findCachedView(R.id.rl_address);
        addressTextView = findCachedView(R.id.tv_address);
        nextButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    private void initData2() {
        // Registered here and unregistered in onDestroy, so onBankFinishEvent can close this
        // screen while it exists.
        EventBus.getDefault().register(this);
        // The asset text is kept in cityDataJson and parsed by loadProvinces, so provinces is
        // filled before the picker can be opened.
        cityDataJson = FormatUtils.readAssetFile(this, "CityData.json");
        FormatUtils.addCardNumberFormatter(cardNumEdit);
        loadProvinces();
    }

    @Override
    public void onClick(View v) {
        // All four inputs are read on every click, including taps on the address row, before the
        // switch decides what to do.
        cardNumber = cardNumEdit.getText().toString().trim();
        branchName = cardChildEdit.getText().toString().trim();
        bankName = bankNameEdit.getText().toString().trim();
        accountName = accountNameEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_address://选择地点
                showCityPicker();
                break;
            case R.id.btn_next:
                // Checks run in order and only the first failing one shows a message: holder name,
                // card number present, card number valid, bank name, region, branch.
                if (TextUtils.isEmpty(accountName)) {
                    showMessage("请输入户名");
                } else if (TextUtils.isEmpty(cardNumber)) {
                    showMessage("请输入卡号");
                } else if (!FormatUtils.isValidCardNumber(cardNumber = cardNumber.replaceAll(" ", ""))) {
                    showMessage("请输入正确的卡号");
                } else if (TextUtils.isEmpty(bankName)) {
                    showMessage("请输入银行名称");
                } else if (TextUtils.isEmpty(fullAddress)) {
                    showMessage("请选择银行所在地区");
                } else if (TextUtils.isEmpty(branchName)) {
                    showMessage("请输入银行支行信息");
                } else {
                    submitBankInfo();
                }
                break;
            default:
                break;
        }
    }

    private void submitBankInfo() {
        // The province and city are sent as separate names taken from the picker, not as
        // fullAddress.
        GroupBuyApi.submitBankInformation(cardNumber, bankName, provinceName, cityName, "", branchName, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                // On success the verify screen is opened and this one closed; otherwise the
                // response message is shown.
                if (isSuccess()) {
                    openActivity(SupplyVerifyActivity.class);
                    AddBankSupplyShopActivity.this.finish();
                } else {
                    showMessage(getResponseBean().getMsg());
                }
            }
        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        // A fresh view, selector and popup are built on each opening, and the selector always
        // starts on the province list.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_city, null);
        AddressSelector addressSelector = view.findViewById(R.id.address);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_deteleCity);
        addressSelector.setTabAmount(6);
        addressSelector.setCities(provinces);
        cityPopup = new WPopupWindow(view);
        cityPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        relativeLayout.setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int groupPosition, int childPosition, int t) {
                cityPopup.dismiss();
            }
        });
        // Once the popup has closed it is no longer showing, so the picked indices are reset to -1
        // and the next opening starts each list at the top; the picked names and fullAddress are
        // kept.
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityPopup.setWindowFilter(true, 1);
                if (cityPopup == null || !cityPopup.isShowing()) {
                    provinceIndex = -1;
                    cityIndex = -1;
                }
            }
        });
        //点击事件
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, Object item, int tabPosition, int position) {
                switch (tabPosition) {
                    case 0:
                        // Choosing a province replaces the city list and sets provinceName at
                        // once. The earlier city and fullAddress are cleared until a city is picked.
                        provinceIndex = position;
                        cityIndex = -1;
                        cityName = null;
                        fullAddress = null;
                        cities.clear();
                        cities.addAll(provinces.get(position).getArr());
                        provinceName = provinces.get(position).getName();
                        selector.setCities(cities);
                        break;
                    case 1:
                        // Picking a city finishes the choice: with province "A" and city "B",
                        // fullAddress becomes "AB", is shown in the label, and the popup closes,
                        // which also resets the indices.
                        cityIndex = position;
                        cityName = cities.get(position).getName();
                        fullAddress = provinceName + cityName;
                        addressLabel.setText(fullAddress);
                        cityPopup.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Switching tabs reloads that level's list and scrolls to the earlier pick, or to
                // row 0 when there is none.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(provinces);
                        selector.setListPosition((provinceIndex != -1 ? provinceIndex : 0));
                        break;
                    case 1:
                        selector.setCities(cities);
                        selector.setListPosition((cityIndex != -1 ? cityIndex : 0));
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
        List<AddAddressCityBean> list = JSON.parseArray(cityDataJson, AddAddressCityBean.class);
        if (list != null) {
            provinces.clear();
            provinces.addAll(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so any screen posting BankFinishEvent closes this one as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankFinishEvent(BankFinishEvent event) {
        finish();
    }
}
