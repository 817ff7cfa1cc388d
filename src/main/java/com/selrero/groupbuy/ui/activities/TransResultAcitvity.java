/*
 * Confirms a completed transfer, showing the amount from intent_data and the time from
 * intent_name, both sent by the transfer screen. Its buttons either open the transfer record list
 * or close this screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 转账结果详情界面
 */
public class TransResultAcitvity extends BaseActivity implements View.OnClickListener {
    private TextView tvSuccessInfo;
    private RelativeLayout toMoreRecordLayout;
    private TextView confirmButton;
    private TextView tvTime;

    @Override
    protected int layoutResId() {
        return R.layout.activity_trans_result;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "结果详情", "");
        // intent_data is the amount in hundredths, as both openers sent it to turnOut; shown in yuan.
        String successStr = getIntent().getStringExtra("intent_data");
        tvSuccessInfo = findCachedView(R.id.tv_info);
        tvTime = findCachedView(R.id.tv_time);
        tvSuccessInfo.setText("成功转出至钱包余额" + FormatUtils.formatMoney(successStr, 2) + "元");
        toMoreRecordLayout = findCachedView(R.id.to_more_record);
        confirmButton = findCachedView(R.id.confirm);
        // intent_name holds the time from the transfer response, formatted with this pattern.
        tvTime.setText(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",getIntent().getStringExtra("intent_name")));
        toMoreRecordLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_more_record:
                // The record list opens on top; this screen stays on the stack beneath it.
                startActivity(new Intent(this, TransOutRecordActivity.class));
                break;
            case R.id.confirm:
                // Confirm only closes this screen; the transfer screen already finished itself
                // before opening it.
                this.finish();
                break;
        }
    }
}
