package com.selrero.groupbuy.ui.activities;

import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.ui.BaseLoadDataActivity;

/**
 * 转账详情
 */
public class TransDetailActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView infoText;//到账说明
    private TextView moneyText;//金额
    private TextView completeText;//完成

    @Override
    protected int layoutResId() {
        return R.layout.activity_trans_detail;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "转账详情", "");
        infoText = findCachedView(R.id.tv_info);
        moneyText = findCachedView(R.id.money);
        completeText = findCachedView(R.id.complete);
        completeText.setOnClickListener(this);
    }

    /**
     * Fills the screen only from intent extras, with no request. loadCompleted ends the loading
     * state. The amount comes in hundredths and is shown in yuan with two decimals.
     */
    @Override
    public void loadData() {
        infoText.setText(getIntent().getStringExtra("intent_name") + "已收到你的转账");
        moneyText.setText(FormatUtils.formatMoney(getIntent().getStringExtra("intent_data"), 2));
        loadCompleted();
    }

    /**
     * Only the complete button is registered, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
