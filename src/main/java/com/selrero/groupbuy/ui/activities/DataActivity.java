/*
 * Fetches the store's business figures once when the screen is built and shows order counts and
 * amounts for the period and in total. The response is kept in dataBean. The two tappable rows
 * read it to pass the all-time count and amount to LineChartActivity, with type 1 for orders or 2
 * for money.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ManageDataBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 经营数据
 */
public class DataActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_dingdan;
    private LinearLayout ll_money;
    private TextView tv_dNum;
    private TextView tv_allNum;
    private TextView tv_dMoney;
    private TextView tv_allMoney;
    /**
     * Assigned from the parsed response even when that response reports failure. It stays null
     * until the first response is parsed, which is why onClick checks it.
     */
    private ManageDataBean dataBean;

    @Override
    protected int layoutResId() {
        return R.layout.activity_data;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "经营数据", "");
        ll_dingdan = (LinearLayout) findViewById(R.id.ll_dingdan);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        tv_dNum = (TextView) findViewById(R.id.tv_dNum);
        tv_allNum = (TextView) findViewById(R.id.tv_allNum);
        tv_dMoney = (TextView) findViewById(R.id.tv_dMoney);
        tv_allMoney = (TextView) findViewById(R.id.tv_allMoney);
        ll_dingdan.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        // Loading is switched off in onFinish rather than in the success branch of parsing.
        setLoading(true);
        GroupBuyApi.getBusinessData(new BaseRequest<ManageDataBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                dataBean = getResponse();
                if(isSuccess()){
                    // Counts get a "个" suffix, so a total_count of 12 shows as "12个".
                    tv_dNum.setText(dataBean.list.total_count + "个");
                    tv_allNum.setText(dataBean.list.total_all_count + "个");
                    tv_dMoney.setText("￥" + FormatUtils.formatMoney(dataBean.list.total_num));
                    // Only the all-time amount is null-checked. When it is absent, the label falls
                    // back to a fixed zero string instead of calling formatMoney.
                    if (dataBean.list.total_all_num != null)
                        tv_allMoney.setText("￥" + FormatUtils.formatMoney(dataBean.list.total_all_num));
                    else
                        tv_allMoney.setText("￥ 0");
                }else{
                    // A failed response shows its own message and leaves the labels at their
                    // layout defaults.
                    showMessage(dataBean.getMsg());
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Request errors show a generic tip from resources rather than a server message.
                showMessage(getString(R.string.tip_requestError));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps before usable data arrives do nothing.
        if (dataBean == null || dataBean.list == null)
            return;
        switch (v.getId()) {
            case R.id.ll_dingdan:
                //订单分析
                Intent intent = new Intent(this, LineChartActivity.class);
                intent.putExtra("allNum", dataBean.list.total_all_count);
                intent.putExtra("allMoney", dataBean.list.total_all_num);
                // type tells LineChartActivity which series to chart. Both rows send the same
                // totals and differ only in this value.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_money:
                //金额分析
                Intent intent1 = new Intent(this, LineChartActivity.class);
                intent1.putExtra("allNum", dataBean.list.total_all_count);
                intent1.putExtra("allMoney", dataBean.list.total_all_num);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
        }
    }
}
