/*
 * Draws a line chart of either payment amount or payment count, chosen by the intent_type
 * argument, from data pushed by a PayMoneyDataEvent. initViews registers with the event bus, reads
 * the type and sets the title. Each event then rebuilds the date labels and values, hands them to
 * MyLineChart with the matching number of decimal places, and fills the min, average and max
 * texts. Nothing is fetched here, so the chart stays empty until an event arrives.
 */
package com.selrero.groupbuy.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.PayMoneyBean;
import com.selrero.groupbuy.model.event.PayMoneyDataEvent;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.zenrofen.base.ui.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据传递过来的intent_type判断显示的是交易额还是交易量
 */
public class PayMoneyChartFragment extends BaseFragment {

    private TextView titleText, minMoneyText, averageMoneyText, maxMoneyText;
    private MyLineChart lineChart;
    private ArrayList<String> dateLabels;
    private ArrayList<Float> values;
    /**
     * Stays 0, the amount chart, when no arguments bundle is given.
     */
    private int chartType;//0表示交易额，其他表示交易量

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_money;
    }

    @Override
    protected void initViews() {
        registerEventBus();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without intent_type also
            // gives the amount chart.
            chartType = bundle.getInt("intent_type");
        }
        loadOnVisible();
    }

    @Override
    protected void loadDataOnVisible() {

    }


    /**
     * Called once from initViews. The lookups must be done before any event, because
     * payMoneyDataEvent writes to these views and the chart.
     */
    private void loadOnVisible() {
        titleText = findViewCached(R.id.tv_title);
        lineChart = findViewCached(R.id.lineChart);
        minMoneyText = findViewCached(R.id.tv_minMoney);
        averageMoneyText = findViewCached(R.id.tv_averageMoney);
        maxMoneyText = findViewCached(R.id.tv_maxMoney);

        if (chartType == 0) {
            titleText.setText("买单金额趋势图");
        } else {
            titleText.setText("买单量趋势图");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payMoneyDataEvent(PayMoneyDataEvent event) {
        LogUtils.logError("event-->" + event);
        // Fresh lists are made for each event, so points from an earlier event never carry over.
        dateLabels = new ArrayList<>();
        values = new ArrayList<>();
        // A null payload leaves the chart and all three texts as they were.
        if (event.getData() != null) {
            if (!CommonHelper.isCollectionEmpty(event.getData().getData())) {
                for (PayMoneyBean.ListBean.DataBeanX.DataBean dateBean : event.getData().getData()) {
                    // Keeps everything after the first '-', so 'yyyy-MM-dd' becomes 'MM-dd'. With
                    // no '-', indexOf returns -1, the start index is 0, and the whole string is
                    // kept.
                    dateLabels.add(dateBean.getDate().substring(dateBean.getDate().indexOf("-") + 1));//标记显示月-日
                    if (chartType == 0) {
                        // Float.valueOf throws NumberFormatException on a non-numeric string,
                        // which ends the handler before the chart is updated.
                        values.add(Float.valueOf(dateBean.getPay_money()));
                        lineChart.setValueDecimalNum(2);//保留小数点两位数
                    } else {
                        values.add(Float.valueOf(dateBean.getPay_amount()));
                        lineChart.setValueDecimalNum(0);//保留整数
                    }


                }
                lineChart.setMyLineChartData(dateLabels, values);
            } else {
                //设置空数据时曲线图的数值小数点位数
                if (chartType == 0) {
                    lineChart.setValueDecimalNum(2);//保留小数点两位数
                } else {
                    lineChart.setValueDecimalNum(0);//保留整数
                }

                // Empty lists are still passed to the chart, so any earlier curve is replaced by
                // an empty one.
                lineChart.setMyLineChartData(dateLabels, values);
            }

            if (chartType == 0) {
                // Amount figures go through FormatUtils.formatMoney. Count figures below are shown
                // raw and only when non-empty, so an empty value keeps the previous text.
                minMoneyText.setText(FormatUtils.formatMoney(event.getData().getPay_money_min()));
                averageMoneyText.setText(FormatUtils.formatMoney(event.getData().getPay_money_avg()));
                maxMoneyText.setText(FormatUtils.formatMoney(event.getData().getPay_money_max()));
            } else {
                if (!TextUtils.isEmpty(event.getData().getPay_amount_min()))
                    minMoneyText.setText(event.getData().getPay_amount_min());
                if (!TextUtils.isEmpty(event.getData().getPay_amount_avg()))
                    averageMoneyText.setText(event.getData().getPay_amount_avg());
                if (!TextUtils.isEmpty(event.getData().getPay_amount_max()))
                    maxMoneyText.setText(event.getData().getPay_amount_max());
            }
        }
    }
}
