/*
 * Collects the qualification data for a supply-chain merchant application: company name, legal
 * person name, ID number, phone, and the references of several uploaded photos. Each photo row
 * opens its own screen and passes along any value already stored. That screen reports back by
 * posting a ResultCode on EventBus, which supplyShopPhoto stores and marks as uploaded. A switch
 * chooses between a single unified-credit photo and the separate license, organization-code and
 * tax photos. Submitting validates everything, then calls submitMerchantInformation. This screen
 * stays open until a SupplyShopFinishEvent arrives, so it is registered on EventBus from initViews
 * until onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.event.ResultCode;
import com.selrero.groupbuy.model.event.SupplyShopFinishEvent;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyShopActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private EditText companyNameEdit, nameEdit, idNumEdit, phoneEdit;
    private TextView licensePhotoText, codePhotoText, taxPhotoText, idCardText, titleText, switchText;
    private RelativeLayout licensePhotoLayout, codePhotoLayout, taxPhotoLayout, idCardLayout;
    private SwitchButton switchButton;
    /**
     * The four text values are read and trimmed only when submit is tapped. The photo values and
     * idCardType arrive only through supplyShopPhoto events. All of them go to the server
     * unchanged, including the ones left empty for the mode not in use.
     */
    private String companyName, unifiedCreditPhoto, licensePhoto, codePhoto, taxPhotoPath, legalPersonName, idCardPhoto, idCardType, idNum, phone;
    /*
     * 营业执照或统一社会信用证标识
     */
    private boolean unifiedCreditMode = true;

    /**
     * Set just before submitting: 2 in unified-credit mode, 1 in separate-photo mode.
     */
    private int submitType;
    private Button submitButton;
    /**
     * Built on the first back press and reused on later ones, so the listeners are wired only
     * once.
     */
    private BaseTipPopup tipPopup;

    @Override
    protected int layoutResId() {
        return R.layout.activity_supply_shop;
    }

    /**
     * Always returns true, so back never leaves directly. The first popup button only dismisses
     * the popup, and the second finishes the activity.
     */
    @Override
    protected boolean shouldInterceptBack() {
        if (tipPopup == null) {
            tipPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
            BasePopup.OnClickListener[] onClickListeners = new BasePopup.OnClickListener[]{
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            tipPopup.dismissWithAnimator();
                        }
                    },
                    new BasePopup.OnClickListener() {

                        @Override
                        public void onClick() {
                            finish();
                        }
                    },
            };

            tipPopup
                    .setHasTitle(true)
                    .setContent(R.string.title_back_apply)
                    .setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), onClickListeners);

        }
        tipPopup.showWithAnimator();
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("资质补充1");
        switchButton = findCachedView(R.id.switchButton);
        switchText = findCachedView(R.id.tvSwitchButtom);
        licensePhotoText = findCachedView(R.id.tvLicensePhoto);
        codePhotoText = findCachedView(R.id.tvCodePhoto);
        taxPhotoText = findCachedView(R.id.tvTaxPhoto);
        idCardText = findCachedView(R.id.tvIDCard);
        titleText = findCachedView(R.id.tv);

        licensePhotoLayout = findCachedView(R.id.rlLicensePhoto);
        codePhotoLayout = findCachedView(R.id.rlCodePhoto);
        taxPhotoLayout = findCachedView(R.id.rlTaxPhoto);
        idCardLayout = findCachedView(R.id.rlIDCard);

        companyNameEdit = findCachedView(R.id.etCompanyName);
        nameEdit = findCachedView(R.id.etName);
        idNumEdit = findCachedView(R.id.etIDNum);
        phoneEdit = findCachedView(R.id.etPhone);

        submitButton = (Button) findCachedView(R.id.b_go);

        switchButton.setOnCheckedChangeListener(this);
        licensePhotoLayout.setOnClickListener(this);
        codePhotoLayout.setOnClickListener(this);
        taxPhotoLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Registration has to happen here, not in onResume, because the photo screens post their
        // results while this activity sits in the background. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_go:
                // Only the typed fields are captured here; the photo fields already hold whatever
                // the events delivered.
                companyName = companyNameEdit.getText().toString().trim();
                legalPersonName = nameEdit.getText().toString().trim();
                idNum = idNumEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();

                if (validateInput()) {
                    // Example: with the switch on, unifiedCreditMode is true, so submitType
                    // becomes 2.
                    submitType = unifiedCreditMode ? 2 : 1;
                    submitApply();
                }
                break;

            case R.id.rlLicensePhoto:
                Intent licenseIntent = new Intent(getCurrentActivity(), LicensePhotoActivity.class);
                // One row serves two fields. In unified mode it edits unifiedCreditPhoto,
                // otherwise licensePhoto. A value is passed only when it is non-empty, so the
                // child screen can show the existing image.
                if (unifiedCreditMode) {
                    if (!TextUtils.isEmpty(unifiedCreditPhoto)) {
                        licenseIntent.putExtra("intent_data", unifiedCreditPhoto);
                    }
                } else {
                    if (!TextUtils.isEmpty(licensePhoto)) {
                        licenseIntent.putExtra("intent_data", licensePhoto);
                    }
                }
                startActivity(licenseIntent);
                break;

            case R.id.rlCodePhoto:
                Intent codeIntent = new Intent(getCurrentActivity(), CodePhotoActivity.class);
                if (!TextUtils.isEmpty(codePhoto)) {
                    codeIntent.putExtra("intent_data", codePhoto);
                }
                startActivity(codeIntent);
                break;

            case R.id.rlTaxPhoto:
                Intent taxIntent = new Intent(getCurrentActivity(), TaxPhotoActivity.class);
                if (!TextUtils.isEmpty(taxPhotoPath)) {
                    taxIntent.putExtra("intent_data", taxPhotoPath);
                }
                startActivity(taxIntent);
                break;

            case R.id.rlIDCard:
                Intent idCardIntent = new Intent(getCurrentActivity(), IDCardActivity.class);
                if (!TextUtils.isEmpty(idCardPhoto)) {
                    idCardIntent.putExtra("intent_data", idCardPhoto);
                    // The ID card type is forwarded only together with a stored photo, because the
                    // two are tracked as a pair.
                    idCardIntent.putExtra("intent_type", idCardType);

                }
                startActivity(idCardIntent);
                break;
        }
    }

    /**
     * On success it opens AddBankSupplyShopActivity without finishing this screen. This one closes
     * later, when SupplyVerifyActivity posts SupplyShopFinishEvent.
     */
    private void submitApply() {
        GroupBuyApi.submitMerchantInformation(submitType, companyName, unifiedCreditPhoto, licensePhoto, codePhoto, taxPhotoPath, legalPersonName, idCardPhoto, idCardType, idNum, phone, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    Intent bankIntent = new Intent(SupplyShopActivity.this.getCurrentActivity(), AddBankSupplyShopActivity.class);
                    SupplyShopActivity.this.startActivity(bankIntent);
                } else {
                    SupplyShopActivity.this.showMessage(getResponse().getMsg());
                }
            }
        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time. Example: in unified mode with the company name and credit photo set but no legal name,
     * the legal-name message appears and the code and tax photos are never checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(companyName)) {
            showMessage("请输入企业名称");
            return false;
        }
        if (unifiedCreditMode) {
            if (TextUtils.isEmpty(unifiedCreditPhoto)) {
                showMessage("请上传统一社会信用证");
                return false;
            }
        } else if (TextUtils.isEmpty(licensePhoto)) {
            showMessage("请上传营业执照照片");
            return false;
        } else if (TextUtils.isEmpty(codePhoto)) {
            showMessage("请上传组织机构代码照片");
            return false;
        } else if (TextUtils.isEmpty(taxPhotoPath)) {
            showMessage("请上传税务登记照片");
            return false;
        }
        if (TextUtils.isEmpty(legalPersonName)) {
            showMessage("请输入法人姓名");
            return false;
        } else if (TextUtils.isEmpty(idCardPhoto) || TextUtils.isEmpty(idCardType)) {
            showMessage("请上传法人身份证照片");
            return false;
        } else {
            //验证身份证号码
            try {
                // A ParseException is treated exactly like a number that does not match the
                // format.
                if (!FormatUtils.isIdCardNumber(idNum)) {
                    showMessage("身份证格式错误");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                showMessage("身份证格式错误");
                return false;
            }
            //验证手机号
            if (!FormatUtils.isPhoneNumber(phone)) {
                showMessage("手机号格式错误");
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching mode in either direction empties all four company photo values and resets
        // their labels, so photos must be uploaded again. The ID card values and idCardText are
        // left as they are.
        unifiedCreditMode = isChecked;
        if (isChecked) {
            taxPhotoLayout.setVisibility(View.GONE);
            codePhotoLayout.setVisibility(View.GONE);
            switchText.setText("是");
            titleText.setText("统一社会信用证");
        } else {
            taxPhotoLayout.setVisibility(View.VISIBLE);
            codePhotoLayout.setVisibility(View.VISIBLE);
            switchText.setText("否");
            titleText.setText("营业执照照片");
        }
        unifiedCreditPhoto = "";
        licensePhoto = "";
        codePhoto = "";
        taxPhotoPath = "";

        licensePhotoText.setText("未上传");
        codePhotoText.setText("未上传");
        taxPhotoText.setText("未上传");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void supplyShopPhoto(ResultCode resultCode) {
        switch (resultCode.code) {
            case 1:
                licensePhotoText.setText("已上传");
                if (unifiedCreditMode) {
                    unifiedCreditPhoto = resultCode.message;
                } else {
                    licensePhoto = resultCode.message;
                }
                break;
            case 2:
                codePhotoText.setText("已上传");
                codePhoto = resultCode.message;
                break;
            case 3:
                taxPhotoText.setText("已上传");
                taxPhotoPath = resultCode.message;
                break;
            case 4:
                LogUtils.logError("url：" + idCardPhoto + "/r/n" + idCardType);
                idCardPhoto = resultCode.message;
                if (!TextUtils.isEmpty(idCardType) && !TextUtils.isEmpty(idCardPhoto)) {
                    idCardText.setText("已上传");
                }
                break;
            case 5:
                idCardType = resultCode.message;
                if (!TextUtils.isEmpty(idCardType) && !TextUtils.isEmpty(idCardPhoto)) {
                    idCardText.setText("已上传");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void supplyShopPhotoFinish(SupplyShopFinishEvent finishEvent) {
        finish();
    }
}
