/*
 * Shows a payment-success receipt built from a ReadyMoneyBean.ListBean passed as the serializable
 * "intent_data" extra: note, order number, formatted time and two money amounts. The right title
 * button closes the screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ReadyMoneyBean;
import com.zenrofen.base.ui.BaseActivity;

public class PayReadySuccessActivity extends BaseActivity {


    private TextView noteText, orderNumText, timeText, readyMoneyText, taxText;
    private ReadyMoneyBean.ListBean readyBean;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pay_ready_success;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The right title button closes this screen after the base class handling has run.
        finish();
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "支付成功", "确定");

        noteText = (TextView) findCachedView(R.id.tv_content);
        orderNumText = (TextView) findCachedView(R.id.tv_num);
        timeText = (TextView) findCachedView(R.id.tv_time);
        readyMoneyText = (TextView) findCachedView(R.id.tv_ready_money);
        taxText = (TextView) findCachedView(R.id.tv_tax);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        readyBean = (ReadyMoneyBean.ListBean) intent.getSerializableExtra("intent_data");
        // Without the extra, every field keeps its layout default text.
        if (readyBean != null) {
            noteText.setText(readyBean.note);
            orderNumText.setText(readyBean.odrer_num);
            timeText.setText(FormatUtils.formatTime("yyyy-MM-dd HH:mm:ss", readyBean.time));
            // The price is passed to divideStringScaled with the divisor "100" and scale 2 before
            // the ¥ sign is added.
            readyMoneyText.setText(String.format("¥%s", BigDecimalUtils.divideStringScaled(readyBean.price, "100", 2)));
            // The fee is converted in the same way as the price, and the remittal text follows it
            // in parentheses.
            taxText.setText("¥" + BigDecimalUtils.divideStringScaled(readyBean.rake_price, "100", 2) + "（" + readyBean.remittal + ")");
        }
    }
}
