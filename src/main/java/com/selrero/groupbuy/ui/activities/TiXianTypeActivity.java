/*
 * Shows the details of a submitted withdrawal from the bean passed in the intent. Both back and
 * the confirm button return result code 2, which the withdrawal screen uses to close itself as
 * well.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TiXianBean;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 提现状态详情
 */
public class TiXianTypeActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private TextView unitPriceText;
    private TextView numText;
    private TextView timeText;
    private TextView chargeText;
    private TiXianBean.ListBean withdrawBean;

    @Override
    protected int layoutResId() {
        return R.layout.activity_tixian_type;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "提现申请", "");
        bindDetails();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewsReady() {

    }

    private void bindDetails() {
        confirmButton = findViewById(R.id.btn_true);
        unitPriceText = findViewById(R.id.tvUnitPrice);
        numText = findViewById(R.id.tvNum);
        timeText = findViewById(R.id.tvTime);
        chargeText = findCachedView(R.id.tvChargePrice);
        confirmButton.setOnClickListener(this);
        // With no bean nothing is filled in; the fee and rake amounts are shown only when fees is
        // non-empty.
        withdrawBean = (TiXianBean.ListBean) getIntent().getSerializableExtra("intent_data");
        if (null != withdrawBean) {
            if (!TextUtils.isEmpty(withdrawBean.fees)) {
                unitPriceText.setText("¥" + FormatUtils.formatMoney(withdrawBean.fees));
                chargeText.setText("¥" + FormatUtils.formatMoney(withdrawBean.rake_price));
            }
            // card_number needs at least four characters here, or substring throws.
            numText.setText(withdrawBean.card_bank + " 尾号" + withdrawBean.card_number.substring(withdrawBean.card_number.length() - 4));
            timeText.setText(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", withdrawBean.time));
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Back returns the same result as the button, so both paths also close the withdrawal
        // screen behind this one.
        setResult(2, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_true:
                setResult(2, new Intent());
                finish();
                break;
        }
    }
}
