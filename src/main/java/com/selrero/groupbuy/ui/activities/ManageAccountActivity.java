/*
 * Shows the account management screen: avatar, nickname and phone read from the local user cache,
 * plus three rows leading to personal info, account safety and real-name certification. The shown
 * values are reloaded on every resume. The screen closes itself when a FlagEvent with isSecond
 * arrives over EventBus, subscribed in onViewsReady and released in onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.FlagEvent;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：账号管理
 */
public class ManageAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头像
     */
    private ImageView avatarView;
    /**
     * 账号
     */
    private TextView accountView;
    /**
     * 用户名称
     */
    private TextView nameView;

    @Override
    protected int layoutResId() {
        return R.layout.activity_manage_account;
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) findViewById2(R.id.ivHeadImg);
        accountView = (TextView) findViewById2(R.id.tvAccount);
        nameView = (TextView) findViewById2(R.id.tvUserName);
        setTitle("账户管理");

    }

    @Override
    protected void initData() {

    }

    /**
     * Reads straight from DbCacheManager, so cached user and extended user records must exist. The
     * account view gets the nickname and the name view gets the phone behind the 用户名 label; the
     * default head image is passed for both fallback arguments.
     */
    private void refreshUserInfo() {
        String phone = DbCacheManager.getInstance().getUserInfo().getPhone();
        String nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
        String headimg = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();

        accountView.setText(nickname);
        nameView.setText("用户名：" + phone);
        ImageLoader.load(avatarView, headimg,  R.mipmap.defult_head, R.mipmap.defult_head);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, rather than once in initViews, picks up any cache changes made
        // while another page was on top.
        refreshUserInfo();
    }

    @Override
    protected void onViewsReady() {
        //订阅事件
        EventBus.getDefault().register(this);

        findViewById(R.id.viewPersonalInfo).setOnClickListener(this);
        findViewById(R.id.viewAccountSafe).setOnClickListener(this);
        findViewById(R.id.viewValidRealName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewPersonalInfo:
                //个人信息
                openActivity(ManagePersonalInfoActivity.class);
                break;
            case R.id.viewAccountSafe:
                //账户安全
                openActivity(ManageAccountSafeActivity.class);
                break;
            case R.id.viewValidRealName:
                // Started with an explicit intent instead of openActivity so it can carry
                // intent_type 1001.
                Intent intent = new Intent(ManageAccountActivity.this, CertificationActivity.class);
                intent.putExtra("intent_type", 1001);
                startActivity(intent);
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
        // Only an event with isSecond true closes this page; every other FlagEvent is ignored.
        if (flagEvent.isSecond()) {
            finish();
        }
    }
}
