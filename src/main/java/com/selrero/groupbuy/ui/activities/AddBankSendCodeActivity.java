/*
 * Finishes card binding with an SMS code. It reads the BankCopyBean sent as "intent_data" by
 * AddBankCopyPersonActivity, stamps it with the cached user phone, and sends a code to that phone
 * on request. On commit, it posts the bean's fields plus the entered code to addCardLatest. On
 * success it opens AddBankResultActivity, posts BankFinishEvent so the entry screen closes too,
 * and finishes itself.
 */
package com.selrero.groupbuy.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.BankCopyBean;
import com.selrero.groupbuy.model.event.BankFinishEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AddBankSendCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;
    private TextView sendCodeButton;
    private TextView commitButton;
    private EditText codeInput;
    /**
     * The bean from the previous screen; initBankData adds the phone and onClick adds the code,
     * and both travel with it to addCardLatest.
     */
    private BankCopyBean bankData;

    @Override
    protected int layoutResId() {
        return R.layout.activity_add_bank_code;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.title_AddBankSendCodeActivity);
        phoneText = (TextView) findViewById2(R.id.tv02);
        codeInput = (EditText) findViewById2(R.id.et_code);
        sendCodeButton = (TextView) findViewById2(R.id.tv_code);
        commitButton = (TextView) findViewById2(R.id.tv_commit);
        sendCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        initBankData();
    }

    /**
     * Expects the "intent_data" extra; the phone comes from the cached user info and is both
     * stored in the bean and shown on screen.
     */
    private void initBankData(){
        bankData = (BankCopyBean) getIntent().getSerializableExtra("intent_data");
        String phone = DbCacheManager.getInstance().getUserInfo().getPhone();
        bankData.phone = phone;
        phoneText.setText(phone);
    }

    @Override
    public void onClick(View view) {
        // Read on every click; only the commit branch uses it, and an empty code is rejected
        // before any request.
        String inputCode = codeInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(inputCode)) {
                    showMessage("请输入验证码");
                } else {
                    bankData.code = inputCode;
                    setLoading(true);
                    submitCode();
                }
                break;
        }
    }

    private void submitCode(){
        // The holder name follows the same rule as bindCard: companyName for type 2, the personal
        // name otherwise.
        GroupBuyApi.addCardLatest(bankData.phone, bankData.code, bankData.number,
                bankData.type == 2 ? bankData.companyName : bankData.name, bankData.bank, bankData.branch_bank
                , bankData.type, bankData.location, bankData.bank_id, new BaseRequest<BaseResponseBean>(){

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the loading state that onClick set before submitting.
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        if(isSuccess()){
                            openActivity(AddBankResultActivity.class);
                            // Posted before finishing, so the still-registered
                            // AddBankCopyPersonActivity also closes and the result screen sits on
                            // what came before it.
                            EventBus.getDefault().post(new BankFinishEvent());
                            finish();
                        }else{
                            showMessage(getResponse().getMsg());
                        }
                    }
                });
    }

    private void requestCode() {
        // The countdown on the send button starts only when the request succeeds, while the server
        // message is shown in both outcomes.
        GroupBuyApi.sendSmsCode(bankData.phone, 4, (RequestCallback2) new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    CommonHelper.startSmsCountdownWithRange(sendCodeButton, R.drawable.unlogin_shape_gray,
                            R.drawable.hollow_blue_bgselector);
                }
                showMessage(getResponse().getMsg());
            }
        });

    }
}
