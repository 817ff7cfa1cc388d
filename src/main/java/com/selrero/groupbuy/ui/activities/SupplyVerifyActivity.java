/*
 * Shows the final verification screen and, while setting it up, posts SupplyShopFinishEvent so
 * that a registered SupplyShopActivity finishes itself.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.SupplyShopFinishEvent;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SupplyVerifyActivity extends BaseActivity {


    @Override
    protected int layoutResId() {
        return R.layout.activity_supply_verify;
    }

    @Override
    protected void initViews() {
        setTitle("资料补充");

        //供应链商家申请资质补充完成
        EventBus.getDefault().post(new SupplyShopFinishEvent());
    }
}
