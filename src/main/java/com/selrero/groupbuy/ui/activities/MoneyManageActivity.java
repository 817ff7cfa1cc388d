/*
 * Shows the account's earnings and balance. initData fetches the finance info once and writes each
 * amount into its text view with a yuan sign. Tapping the earnings row opens EveryDayActivity.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.MoneyManageBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;

public class MoneyManageActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout shouyiLayout;
    private RelativeLayout yueLayout;
    private TextView shouyiText;
    private TextView yueText;

    @Override
    protected int layoutResId() {
        return R.layout.activity_money_manage;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "财务管理", "");
        shouyiLayout = (RelativeLayout) findViewById(R.id.rl_shouyi);
        yueLayout = (RelativeLayout) findViewById(R.id.rl_yue);
        shouyiText = (TextView) findViewById(R.id.tv_shoyi);
        yueText = (TextView) findViewById(R.id.tv_yue);
        // Only the earnings row gets the click listener, so onClick receives only rl_shouyi taps.
        shouyiLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        BaseRequest<MoneyManageBean> callback2 = new BaseRequest<MoneyManageBean>() {
            @Override
            public void parseJsonObject() {
                // On a failed status neither text view is changed here; errors are left to the
                // request's toast-on-error setting.
                if (isSuccess()) {
                    // A null or empty amount shows ￥0.00 without formatting; otherwise the raw
                    // string goes through FormatUtils.formatMoney before the yuan sign is added.
                    if (!TextUtils.isEmpty(getResponse().list.earnings)) {
                        shouyiText.setText("￥" + FormatUtils.formatMoney(getResponse().list.earnings));
                    } else {
                        shouyiText.setText("￥0.00");
                    }
                    if (!TextUtils.isEmpty(getResponse().list.balance)) {
                        yueText.setText("￥" + FormatUtils.formatMoney(getResponse().list.balance));
                    } else {
                        yueText.setText("￥0.00");
                    }

                }

            }
        }.setToastOnError(true);
        GroupBuyApi.getMoneyManageInfo(callback2);
    }

    @Override
    public void onClick(View v) {
        // Switches on the view id, so another row needs its own listener and a new case here.
        switch (v.getId()) {
            case R.id.rl_shouyi:
                Intent intent1 = new Intent(this, EveryDayActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
