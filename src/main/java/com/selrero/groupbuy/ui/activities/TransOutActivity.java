/*
 * Lets the user move an amount to the wallet balance after checking it and collecting a six-digit
 * payment password. loadData shows the transferable amount passed in the intent, then replaces it
 * with the server's value. confirmTransfer checks the entry against that value,
 * showPayPasswordDialog gathers the password key by key, and submitTransfer sends the request and,
 * on success, opens the result screen and closes this one. transableMoney is the state shared by
 * the "all" button and the checks.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.PayPasswordPopup;
import com.selrero.groupbuy.model.bean.RollOutBean;
import com.selrero.groupbuy.model.bean.TransableMoneyBean;
import com.selrero.groupbuy.ui.controls.GridPasswordView;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.selrero.groupbuy.ui.controls.NumKeyView;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class TransOutActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView transAllButton;
    private TextView infoView;
    private MoneyInputEditText moneyInput;
    private TextView confirmButton;
    /**
     * Shown by initViews before loadData runs; loadData overwrites it first with the intent extra,
     * then with the server value rounded to two decimals.
     */
    private String transableMoney = ("0.0");

    PayPasswordPopup payPasswordPopup;
    /**
     * Recreated for each password prompt; holds the digits typed so far, at most six.
     */
    StringBuffer inputPassword;

    @Override
    public void loadData() {
        transableMoney = getIntent().getStringExtra("intent_data");
        infoView.setText("可转至钱包余额的金额为" + "¥" + transableMoney + "元");
        // The intent value stays on screen until this request succeeds; if it fails, that value is
        // still the one used for the checks.
        GroupBuyApi.getTransferShow(new BaseRequest<TransableMoneyBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    transableMoney = FormatUtils.formatDecimal(getResponse().list.value, 2);
                    infoView.setText("可转至钱包余额的金额为" + "¥" + transableMoney + "元");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // loadCompleted sits in onFinish so the loading state ends whether the request
                // succeeded or not.
                loadCompleted();
            }
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_transout;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "转出", "");
        transAllButton = findCachedView(R.id.trans_all);
        infoView = findCachedView(R.id.tv_info);
        infoView.setText("可转至钱包余额的金额为" + "¥" + transableMoney + "元");
        moneyInput = findCachedView(R.id.et_money);
        confirmButton = findCachedView(R.id.confirm);
        transAllButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trans_all:
                // Copies the exact string of transableMoney into the field, e.g. the two-decimal
                // server value after a successful load.
                moneyInput.setText(transableMoney);
                break;
            case R.id.confirm:
                confirmTransfer();
                break;
        }
    }

    private void confirmTransfer() {
        // Users without a payment password are sent to set one; no amount checks run and no dialog
        // opens.
        if (!DbCacheManager.getInstance().getUserInfoEx().isSetPayPwd()) {
            startActivity(new Intent(this, PaySetPwdActivity.class));
            return;
        }
        String transMoney = moneyInput.getText().toString().trim();
        float allMoney = Float.parseFloat(transableMoney);
        if (TextUtils.isEmpty(transMoney)) {
            showMessage("请输入金额");
            return;
        }
        if (Float.parseFloat(transMoney) == 0f) {
            showMessage("转账金额不能为0");
            return;
        }
        // Checks run in order: empty, zero, then above the transferable amount; e.g. with
        // transableMoney "50.00", "60" is rejected here while "50" passes.
        if (Float.parseFloat(transMoney) > allMoney) {
            showMessage("转账金额不能超过店铺余额哦");
            return;
        }

        // 如果输入的转账金额有效，则弹出输入支付密码钱包
        showPayPasswordDialog(BigDecimalUtils.multiplyStringScaled(transMoney, "100", 2));
    }

    /**
     * 弹出输入密码的对话框
     */
    private void showPayPasswordDialog(String moneyCount) {
        // A fresh buffer and popup for each prompt, so digits from an earlier, dismissed prompt do
        // not carry over.
        inputPassword = new StringBuffer();
        payPasswordPopup = new PayPasswordPopup(this);
        // moneyCount, the scaled result from confirmTransfer, is shown in the popup and later
        // submitted unchanged.
        GridPasswordView passwordView = payPasswordPopup.showPayPopup(moneyCount);
        payPasswordPopup.showKeyboard().setOnKeyPressListener(new NumKeyView.OnKeyPressListener() {
            @Override
            public void onInertKey(String key) {
                // Keys past the sixth are ignored; the password view is redrawn after each
                // accepted digit.
                if (inputPassword.length() < 6) {
                    inputPassword.append(key);
                    passwordView.setPassword(String.valueOf(inputPassword));
                }
                // Checked after appending, so the sixth key both fills the last cell and triggers
                // submission in the same press: at five digits, one more key makes the length 6,
                // the popup closes and submitTransfer runs.
                if (inputPassword.length() == 6) {
                    payPasswordPopup.dismissPayPopup();
                    submitTransfer(moneyCount, String.valueOf(inputPassword));
                }
            }

            @Override
            public void onDeleteKey() {
                int length = inputPassword.length();
                if (length > 0) {
                    // Rebuilds the buffer without its last digit, e.g. "1234" becomes "123"; on an
                    // empty buffer nothing changes.
                    inputPassword = new StringBuffer(inputPassword.substring(0, length - 1));
                    passwordView.setPassword(String.valueOf(inputPassword));
                }
            }
        });
    }


    /**
     * 提交转账请求的方法
     *
     * @param transMoney 转账的钱
     * @param payPwd     支付密码
     */
    private void submitTransfer(String transMoney, String payPwd) {
        // Loading stays visible until onFinish clears it, whichever callback ran.
        setLoading(true);
        GroupBuyApi.turnOut(transMoney, payPwd, "9", new BaseRequest<RollOutBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    showMessage("转出成功");
                    // On success the result screen gets the submitted amount string and the
                    // server's time, then this screen finishes so back does not return to the
                    // form.
                    Intent intent = new Intent(TransOutActivity.this, TransResultAcitvity.class);
                    intent.putExtra("intent_data", transMoney);
                    intent.putExtra("intent_name", getResponse().list.time);
                    startActivity(intent);
                    finish();
                } else {
                    // Server-side rejections show the server's own message; request errors show
                    // the generic text in onError.
                    showMessage(getResponse().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                showMessage("服务器错误请稍后再试");
            }
        });
    }
}
