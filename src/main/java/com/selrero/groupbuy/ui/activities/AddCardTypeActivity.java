/*
 * Lets the user choose a personal or company bank card and opens AddBankCopyPersonActivity with
 * intent_type 1 or 2. The personal choice needs the cached user's autonym to be "4". The company
 * row is shown, and its click accepted, only when no shop is cached or the cached shop's status is
 * 1. A BankFinishEvent on EventBus closes the screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.BankFinishEvent;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡类型
 */

public class AddCardTypeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout personLayout, companyLayout;

    @Override
    protected int layoutResId() {
        return R.layout.activity_add_card_type;
    }

    @Override
    protected void initViews() {
        // Registered on creation and unregistered in onDestroy, so a later screen's
        // BankFinishEvent also closes this one.
        EventBus.getDefault().register(this);
        setTitleIconWithColor(R.mipmap.app_back, getResources().getString(R.string.title_AAddCardTypeActivity), R.mipmap.img_doubt);
        initViews2();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_type", 22);
        startActivity(intent);
    }

    private void initViews2() {
        personLayout = findCachedView(R.id.rl_person);
        companyLayout = findCachedView(R.id.rl_company);
        personLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);

        // Same condition as the company click check, so the row is hidden exactly when tapping it
        // would be refused.
        if (DbCacheManager.getInstance().getShop() == null || DbCacheManager.getInstance().getShop().getShopStatus() == 1) {
            companyLayout.setVisibility(View.VISIBLE);
        } else {
            companyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_person:
                // Calling equals on the literal gives false instead of throwing when the autonym
                // is null.
                if ("4".equals(DbCacheManager.getInstance().getUserInfoEx().getAutonym())) {
                    intent = new Intent(this, AddBankCopyPersonActivity.class);
                    intent.putExtra("intent_type", 1);
                    startActivity(intent);
                } else {
                    showMessage("请先实名认证");
                }
                break;
            case R.id.rl_company:
                if (DbCacheManager.getInstance().getShop() == null || DbCacheManager.getInstance().getShop().getShopStatus() == 1) {
                    intent = new Intent(this, AddBankCopyPersonActivity.class);
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                } else {
                    showMessage("请先开店");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankFinishEvent(BankFinishEvent event) {
        finish();
    }
}
