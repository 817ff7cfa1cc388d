/*
 * Shows the account safety menu: one row opens the login password page, and the other opens a
 * change or set payment password page chosen by the cached pay_code. It subscribes to EventBus in
 * onViewsReady and unsubscribes in onDestroy. It finishes when a FlagEvent with isSecond arrives.
 */
package com.selrero.groupbuy.ui.activities;

import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.FlagEvent;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：账户安全界面
 */
public class ManageAccountSafeActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int layoutResId() {
        return R.layout.activity_manage_account_safe;
    }

    @Override
    protected void initViews() {
        setTitle("账户安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewsReady() {
        //订阅事件
        EventBus.getDefault().register(this);
        findViewById(R.id.viewLoginPwd).setOnClickListener(this);
        findViewById(R.id.viewPayPwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewLoginPwd:
                //设置登录密码
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.viewPayPwd:
                //设置支付密码
                String payCode = DbCacheManager.getInstance().getUserInfoEx().getPay_code();
                Class<? extends android.app.Activity> classCtrl;
                if (!TextUtils.isEmpty(payCode) && payCode.equals("1")) {
                    classCtrl = ChagenPayPwdActivity.class;
                } else {
                    classCtrl = PaySetPwdActivity.class;//设置支付密码
                }
                openActivity(classCtrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagEvent flagEvent) {
        // Any FlagEvent with isSecond false is ignored and the page stays open.
        if (flagEvent.isSecond()) {
            finish();
        }
    }
}
