/*
 * Screen for the first step of a transfer, where the user types the recipient account. Tapping
 * next checks the trimmed text locally, then asks the server whether the account exists. On a
 * match it opens ZhuanZhangActivity with the recipient's avatar, nickname, account and id, plus
 * the intent_score extra this screen was launched with. It stays subscribed to the event bus and
 * closes itself on any TextHolder event.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.CheckAccountBean;
import com.selrero.groupbuy.model.event.TextHolder;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转账,输入账号
 */
public class AccountTransferActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText accountInput;
    private TextView nextButton;

    @Override
    protected int layoutResId() {
        return R.layout.activity_account_transfer;
    }

    @Override
    protected void initViews() {
        // Registering here is what lets handlerEvent close this screen once it has been posted to.
        registerEventBus();
        setTitleIcon(R.mipmap.app_back, "转账", "");
        accountInput = (ClearEditText) findCachedView(R.id.et);
        nextButton = (TextView) findCachedView(R.id.next);
        nextButton.setOnClickListener(this);

        // Opens the soft keyboard on the field right away so the user can type.
        FormatUtils.showKeyboard(accountInput);
    }

    @Override
    public void onClick(View v) {
        // Trimming means input made only of spaces counts as empty, and no request is sent.
        if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
            showMessage("请输入收款账户");
        } else {
            GroupBuyApi.inquireAccount(accountInput.getText().toString().trim(), new BaseRequest<CheckAccountBean>() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The loading indicator follows the request lifecycle: shown on start, hidden
                    // in onFinish.
                    setLoading(true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    setLoading(false);
                }

                @Override
                public void parseJsonObject() {
                    // A failed response and a successful one with no usable account show two
                    // different messages.
                    if (isSuccess()) {
                        // The account counts as found only when list is non-null and its account
                        // is non-empty.
                        if (getData().list!=null&&!TextUtils.isEmpty(getData().list.account)) {
                            Intent intent = new Intent(AccountTransferActivity.this, ZhuanZhangActivity.class);
                            intent.putExtra("intent_img", getData().list.headimg);
                            intent.putExtra("intent_name", getData().list.nickname);
                            intent.putExtra("intent_data", getData().list.account);
                            intent.putExtra("intent_id", getData().list.userID);
                            // intent_score is passed on unchanged from this screen's own intent,
                            // so it is null if the caller never set it.
                            intent.putExtra("intent_score",getIntent().getStringExtra("intent_score"));
                            startActivity(intent);
                        } else {
                            showMessage("收款账户不存在,请再次重新输入并确认");
                        }
                    } else {
                        showMessage("账户不存在");
                    }
                }
            });
        }
    }


    /**
     * Runs on the main thread. Any TextHolder closes the screen, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(TextHolder event) {
        finish();
    }


}
