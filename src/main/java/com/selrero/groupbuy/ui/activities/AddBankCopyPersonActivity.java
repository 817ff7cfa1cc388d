/*
 * Collects bank-card details for a personal or company card and sends them down one of two server
 * paths. The intent's "intent_type" picks personal (1, the default) or company (2) wording and
 * holder name. The intent's "intent_data" picks the path: when it is empty, the card goes to
 * bindCard and, on success, a BankCopyBean is passed to AddBankSendCodeActivity; when it is
 * present, the card and the separate region names go to submitBankInformation. The bank name comes
 * back from BankNameActivty through onActivityResult, and the region comes from a three-tab popup
 * over lists parsed from the CityData.json asset. The activity stays registered on EventBus so
 * that a BankFinishEvent closes it once the code screen succeeds.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.AddAddressCityBean;
import com.selrero.groupbuy.model.bean.BankCopyBean;
import com.selrero.groupbuy.model.event.BankFinishEvent;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.citySelector.AddressSelector;
import com.selrero.groupbuy.ui.controls.citySelector.OnItemClickListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankCopyPersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three lists back the province, city and district tabs of the region popup; the city
     * and district lists are cleared and refilled in place when a province or city is picked, so
     * the index fields below refer to their current contents.
     */
    private final ArrayList<AddAddressCityBean> provinceList = new ArrayList<>();
    private final ArrayList<AddAddressCityBean.ArrBeanX_City> cityList = new ArrayList<>();
    private final ArrayList<AddAddressCityBean.ArrBeanX_City.ArrBeanX_District> districtList = new ArrayList<>();
    private TextView nameText;
    private TextView addressText;
    private TextView bankNameText;
    private TextView topText;
    private TextView holderLabel;
    private TextView cardLabel;
    private Button nextButton;
    private ImageView msgIcon;
    private EditText cardNumberInput;
    private EditText branchInput;
    private RelativeLayout addressLayout;
    private RelativeLayout bankNameLayout;
    /**
     * A new popup is built on each tap of the address row; the listeners read this field to
     * dismiss it and to restore the window filter.
     */
    private WPopupWindow cityPopup;
    /**
     * Filled from the cached user info in initPageState and sent as the holder name for personal
     * cards; an empty value blocks submission in onClick.
     */
    private String realName;
    private String companyName;
    /**
     * Re-read from the input on every click, then stripped of spaces before validation and
     * submission.
     */
    private String cardNumber;
    /**
     * Set only by onActivityResult from the bank picker, together with bankId; it stays null until
     * a bank is chosen.
     */
    private String bankName;
    private String branchBank;
    private String cityJson;
    /**
     * A non-empty value switches the button text and title, and sends the form to
     * submitBankInformation instead of starting SMS binding.
     */
    private String intentData;
    /**
     * Concatenated region names. It stays null until a district is picked, or until a city with no
     * districts is picked, so the "choose area" check blocks half-finished picks.
     */
    private String location;
    private String bankId;
    /**
     * 城市，省，区
     */
    private String provinceName;
    /**
     * Sent separately by submitBankCopy; districtName is null when the chosen city has no
     * districts.
     */
    private String cityName;
    private String districtName;
    /**
     * -1 means nothing is picked on that tab. The tab listener then scrolls to row 0, and every
     * dismiss resets all three indices to -1.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;
    /**
     * 2 means a company card; every other value gets the personal wording, the Luhn-style card
     * check and the real-name holder.
     */
    private int bankType = 1;

    @Override
    public int layoutResId() {
        return R.layout.activity_add_bank_copy_person;
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(getCurrentActivity(), WebActivity.class);
        intent.putExtra("intent_type", 22);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById2(R.id.tv_name);
        topText = (TextView) findViewById2(R.id.tv_top);
        holderLabel = (TextView) findViewById2(R.id.tv01);
        cardLabel = (TextView) findViewById2(R.id.tv02);

        nextButton = (Button) findViewById2(R.id.btn_next);
        msgIcon = (ImageView) findViewById2(R.id.iv_msg);
        cardNumberInput = (EditText) findViewById2(R.id.etCardNum);
        bankNameText = (TextView) findViewById2(R.id.tv_banName);
        branchInput = (EditText) findViewById2(R.id.etCardChild);
        addressLayout = (RelativeLayout) findViewById2(R.id.rl_address);
        addressText = (TextView) findViewById2(R.id.tv_address);
        bankNameLayout = (RelativeLayout) findViewById2(R.id.rl_banName);
        msgIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        initPageState();
    }

    private void initPageState() {
        // Registered here and unregistered in onDestroy, so onBankFinishEvent can close this
        // screen while the SMS screen is on top.
        EventBus.getDefault().register(this);
        // The raw asset text is kept and parsed into provinceList by parseCityData at the end of
        // this method.
        cityJson = FormatUtils.readAssetFile(this, "CityData.json");
        // Any spacing this formatting puts in the field is removed in onClick before the number is
        // checked or sent.
        FormatUtils.setCardNumberFormat(cardNumberInput);
        realName = DbCacheManager.getInstance().getUserInfoEx().getRealname();
        companyName = DbCacheManager.getInstance().getShop().getName();
        intentData = getIntent().getStringExtra("intent_data");
        bankType = getIntent().getIntExtra("intent_type", 1);
        if (!TextUtils.isEmpty(intentData)) {
            nextButton.setText("提交");
            setTitleIcon(R.mipmap.app_back, "资料补充2", "");
        } else {
            setTitleIconWithColor(R.mipmap.app_back, getString(R.string.title_AddBankActivity), R.mipmap.img_label_q);
        }
        // The company branch shows companyName as the holder; the personal branch shows realName.
        // This matches the name each request sends.
        if (bankType == 2) {
            nameText.setText(companyName);
            topText.setText("请绑定与营业执照信息一致银行卡");
            holderLabel.setText("开户名");
            cardLabel.setText("开户银行");
        } else {
            topText.setText("请绑定与实名认证信息一致银行卡");
            nameText.setText(realName);
            holderLabel.setText("持卡人");
            cardLabel.setText("卡号");
        }
        parseCityData();
    }

    @Override
    public void onClick(View view) {
        // Both inputs are read on every click, not only on submit, so submitBankInfo and the
        // request methods see the latest text.
        cardNumber = cardNumberInput.getText().toString().trim();
        branchBank = branchInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_msg:
                createTipPopup().showWithAnimator();
                break;
            case R.id.rl_banName:
                startActivityForResult(new Intent(this, BankNameActivty.class), 1);
                break;
            case R.id.rl_address:
                showCitySelector();
                break;
            case R.id.btn_next:
                // The checks run in order and only the first failure is shown. For example, an
                // empty card number with no bank chosen reports only "请输入卡号".
                if (TextUtils.isEmpty(realName)) {
                    showMessage("您的实名认证信息有误");
                } else if (TextUtils.isEmpty(cardNumber)) {
                    showMessage("请输入卡号");
                } else {
                    // For example, "6222 0200 1234" becomes "622202001234".
                    cardNumber = cardNumber.replaceAll(" ", "");
                    // Card numbers are only validated for personal cards; both operands are always evaluated
                    if ((bankType != 2) & !FormatUtils.isBankCardValid(cardNumber)) {
                        showMessage("请输入正确的卡号");
                    } else if (TextUtils.isEmpty(bankName)) {
                        showMessage("请选择银行名称");
                    } else if (TextUtils.isEmpty(location)) {
                        showMessage("请选择银行所在地区");
                    } else if (TextUtils.isEmpty(branchBank)) {
                        showMessage("请输入银行支行信息");
                    } else {
                        submitBankInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitBankInfo() {
        // The bean is used only by the SMS path; submitBankCopy reads the activity fields
        // directly.
        BankCopyBean bean = new BankCopyBean();
        bean.number = cardNumber;
        bean.name = realName;
        bean.companyName = companyName;
        bean.bank = bankName;
        bean.branch_bank = branchBank;
        bean.type = bankType;
        bean.location = location;
        bean.bank_id = bankId;
        // Loading is switched on before either request; requestSmsCode turns it off again in its
        // onFinish.
        setLoading(true);
        if (TextUtils.isEmpty(intentData)) {
            requestSmsCode(bean);
        } else {
            submitBankCopy();
        }
    }

    /**
     * Sends the card, bank, province, city, district and branch (not bankId or location). On
     * success it opens SupplyVerifyActivity and closes this screen; otherwise it shows the server
     * message.
     */
    private void submitBankCopy() {
        GroupBuyApi.submitBankInformation(cardNumber, bankName, provinceName, cityName, districtName, branchBank,
                new BaseRequest<BaseResponseBean>() {

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            openActivity(SupplyVerifyActivity.class);
                            finish();
                        } else {
                            showMessage(getResponse().getMsg());
                        }

                    }
                }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    private void requestSmsCode(final BankCopyBean bean) {
        // The holder name follows bankType: companyName for type 2, realName otherwise.
        GroupBuyApi.bindCard(bean.number,
                bean.type == 2 ? bean.companyName : bean.name,
                bean.bank, bean.branch_bank, bean.type, bean.location, bean.bank_id,
                new BaseRequest<BaseResponseBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the loading state set by submitBankInfo.
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        // On success this activity stays open under the code screen; it is closed
                        // later by BankFinishEvent.
                        if (isSuccess()) {
                            Intent intent = new Intent(getCurrentActivity(), AddBankSendCodeActivity.class);
                            intent.putExtra("intent_data", bean);
                            startActivity(intent);
                        } else {
                            showMessage(getResponse().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the bank picker. Only result code 1 carries a name and id, so any other
        // result keeps the previous choice.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    bankName = data.getStringExtra("intent_data");
                    bankId = data.getStringExtra("intent_id");
                    bankNameText.setText(bankName);
                }
                break;
        }
    }

    private BaseTipPopup createTipPopup() {
        BaseTipPopup popup = new CommonUnforcedInteractivePopup(getCurrentActivity());
        popup.setTitle("持卡人说明");
        // The explanation matches the top hint: company cards must match the business licence,
        // personal cards the verified user.
        if (bankType == 2) {
            popup.setContent("为了保证账户资金安全，请绑定与营业执照信息一致银行卡");
        } else {
            popup.setContent("为了保证账户资金安全，请绑定认证用户本人银行卡");
        }
        popup.setButton("知道了");
        return popup;
    }

    private void showCitySelector() {
        // Each call inflates a fresh selector over the full province list and shows it anchored to
        // the bottom of the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_city, null);
        final AddressSelector selector = (AddressSelector) view.findViewById(R.id.address);
        RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_deteleCity);
        selector.setTabAmount(6);
        selector.setCities(provinceList);
        cityPopup = new WPopupWindow(view);
        cityPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        deleteLayout.setOnClickListener(new ViewTagUtils.OnTagClickListener() {
            @Override
            public void onClick(View itemView, int position, int index, int sec) {
                cityPopup.dismiss();
            }
        });

        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dismiss handler restores full window brightness, then clears the tab indices
                // so the next popup scrolls each tab to the top. The chosen names and location are
                // kept.
                cityPopup.setWindowFilter(true, 1.0F);
                if (cityPopup == null || !cityPopup.isShowing()) {
                    provinceIndex = -1;
                    cityIndex = -1;
                    districtIndex = -1;
                }
            }
        });
        selector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector1, Object object, int tabIndex, int position) {
                // Tab 0 is province, 1 is city and 2 is district; each index matches the position
                // in the list currently shown.
                switch (tabIndex) {
                    case 0:
                        // Picking a province replaces cityList. districtList keeps its old entries
                        // until a city is picked; the old location is cleared until then.
                        provinceIndex = position;
                        location = null;
                        cityList.clear();
                        cityList.addAll(provinceList.get(position).getArr());
                        provinceName = provinceList.get(position).getName();
                        selector1.setCities(cityList);
                        break;
                    case 1:
                        // Picking a city rebuilds districtList and clears any earlier district and
                        // location. When the city has no districts, location becomes province plus
                        // city, for example "P"+"C" gives "PC", and the popup closes.
                        cityIndex = position;
                        districtList.clear();
                        districtList.addAll(cityList.get(position).getArr());
                        cityName = cityList.get(position).getName();
                        districtName = null;
                        location = null;
                        selector1.setCities(districtList);
                        if (CommonHelper.isCollectionEmpty(districtList)) {
                            location = provinceList.get(provinceIndex).getName() + cityList.get(cityIndex).getName();
                            addressText.setText(location);
                            cityPopup.dismiss();
                        }
                        break;
                    case 2:
                        // A district pick completes the region as the province, city and district
                        // names joined with no separator, then closes the popup.
                        districtIndex = position;
                        districtName = districtList.get(position).getName();
                        location = provinceList.get(provinceIndex).getName() +
                                cityList.get(cityIndex).getName() + districtList.get(districtIndex).getName();
                        addressText.setText(location);
                        cityPopup.dismiss();
                        break;
                }
            }
        });
        selector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Switching back to a tab re-shows that tab's list and scrolls to its last pick,
                // or to row 0 when nothing was picked.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(provinceList);
                        selector.setListPosition(provinceIndex != -1 ? provinceIndex : 0);
                        break;
                    case 1:
                        selector.setCities(cityList);
                        selector.setListPosition(cityIndex != -1 ? cityIndex : 0);
                        break;
                    case 2:
                        selector.setCities(districtList);
                        selector.setListPosition(districtIndex != -1 ? districtIndex : 0);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }


    /**
     * 解析地区json
     */
    private void parseCityData() {
        // If parsing yields null, provinceList keeps its previous contents and the popup shows
        // whatever it held.
        List<AddAddressCityBean> provinceBeans = JSON.parseArray(cityJson, AddAddressCityBean.class);
        if (provinceBeans != null) {
            provinceList.clear();
            provinceList.addAll(provinceBeans);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initPageState.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by AddBankSendCodeActivity after the card is added; it closes this entry screen on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankFinishEvent(BankFinishEvent event) {
        finish();
    }
}
