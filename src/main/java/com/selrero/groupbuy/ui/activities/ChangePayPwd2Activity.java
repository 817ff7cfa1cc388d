/*
 * Lets the user reset the payment password with an SMS code sent to the phone number held in the
 * cached user info. A tap on the code button asks the server to send the SMS and, on success,
 * starts a countdown on that button. A tap on confirm validates the three inputs in order and only
 * then sends the reset request. A result of 1 from the activity started with request code 1 is
 * passed on to the caller before this screen closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

public class ChangePayPwd2Activity extends BaseActivity implements View.OnClickListener {

    private EditText codeInput, newPwdInput, rePwdInput;
    private TextView codeButton, confirmButton;
    /**
     * Filled from the inputs on each click, so submitChange always sends what was on screen at the
     * last tap; phone is set once in initData.
     */
    private String phone, code, newPwd, rePwd;

    @Override
    protected int layoutResId() {
        return R.layout.activity_change_pay_pwd2;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "修改支付密码", "");

        confirmButton = (TextView) findViewById(R.id.tv_true);
        codeButton = (TextView) findViewById(R.id.tv_code);
        codeInput = (EditText) findViewById(R.id.et_code);
        newPwdInput = (EditText) findViewById(R.id.et_newPwd);
        rePwdInput = (EditText) findViewById(R.id.et_rePwd);

        confirmButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        phone = DbCacheManager.getInstance().getUserInfo().getPhone();
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, even for the code button; trim makes
        // whitespace-only input count as empty.
        code = codeInput.getText().toString().trim();
        newPwd = newPwdInput.getText().toString().trim();
        rePwd = rePwdInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_true:
                // Checks run in a fixed order and stop at the first failure: code, new password,
                // repeat, equality, then length. For example, "12345" typed twice passes the
                // equality check but fails the six-character check.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入验证码");
                } else {
                    if (TextUtils.isEmpty(newPwd)) {
                        ToastUtil.show(this, "请输入新支付密码");
                    } else {
                        if (TextUtils.isEmpty(rePwd)) {
                            ToastUtil.show(this, "请再次输入支付密码");
                        } else {
                            if (!newPwd.equals(rePwd)) {
                                ToastUtil.show(this, "两次密码不一致");
                            } else {
                                if (newPwd.length() != 6) {
                                    ToastUtil.show(this, "支付密码必须为6位");
                                } else {
                                    submitChange();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void submitChange() {
        // The loading state stays visible until onFinish clears it.
        setLoading(true);
        GroupBuyApi.resetPayCodeBySms(newPwd, phone, code, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                // Success and failure both show the server message; only success closes the
                // screen.
                if (isSuccess()) {
                    showMessage(getResponse().getMsg());
                    finish();
                } else showMessage(getResponse().getMsg());
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Network or status errors show a generic tip instead of a server message.
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    private void requestCode() {
        GroupBuyApi.sendSmsCode(phone, 3, (RequestCallback2) new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The countdown starts only after the server accepts the send request, so a
                    // failed send leaves the button usable.
                    CommonHelper.startSmsCountdown(codeButton);
                    showMessage(getResponse().getMsg());
                } else showMessage(getResponse().getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result 1 for request 1 is forwarded: this screen then also returns 1 to its
                // caller and closes, and any other result is ignored.
                if (resultCode == 1) {
                    setResult(1, new Intent());
                    finish();
                }
                break;
        }
    }
}
