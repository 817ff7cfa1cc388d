/*
 * Draws the daily code-money trend as a line chart, with its minimum, average and maximum as text
 * below, from group-buy details sent in a sticky TuanDetailsEvent. Each event stores the details
 * and calls loadData, which builds new series lists and fills the chart and the three texts.
 * loadData reaches loadCompleted even when no details are held yet.
 */
package com.selrero.groupbuy.ui.fragments;

import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TuanDetailsDataBean;
import com.selrero.groupbuy.model.event.TuanDetailsEvent;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.zenrofen.base.ui.LoadDataFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 折线图 （销售额趋势图）
 */

public class SalesTrendFragment extends LoadDataFragment {

    private TextView titleView;
    private MyLineChart lineChart;
    private TextView minMoneyView;
    private TextView averageMoneyView;
    private TextView maxMoneyView;
    private ArrayList<String> dateLabels;
    private ArrayList<Float> values;

    /**
     * Null until the first event arrives; each later event replaces it.
     */
    private TuanDetailsDataBean tuanDetails;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_money;
    }

    @Override
    protected void initViews() {
        titleView = findViewCached(R.id.tv_title);
        lineChart = findViewCached(R.id.lineChart);
        minMoneyView = findViewCached(R.id.tv_minMoney);
        averageMoneyView = findViewCached(R.id.tv_averageMoney);
        maxMoneyView = findViewCached(R.id.tv_maxMoney);
        titleView.setText("销售额趋势图");
        // The subscriber is sticky, so details posted before registration still arrive, here,
        // once the views above exist.
        registerEventBus();
    }

    @Override
    public void loadData() {
        if (tuanDetails != null) {
            // Rebuilt on each call, so a second event replaces the series rather than adding to
            // it.
            dateLabels = new ArrayList<>();
            values = new ArrayList<>();
            if (!CommonHelper.isCollectionEmpty(tuanDetails.list.info)) {
                for (int i = 0; i < tuanDetails.list.info.size(); i++) {
                    // Uses what follows the first '-' as the axis label, so 'a-b-c' becomes 'b-c';
                    // without a '-', the date is used whole.
                    dateLabels.add(tuanDetails.list.info.get(i).date.substring(tuanDetails.list.info.get(i).date.indexOf("-") + 1));
                    // Each point is the formatMoney text for code_money, parsed by Float.valueOf.
                    values.add(Float.valueOf(FormatUtils.formatMoney(tuanDetails.list.info.get(i).code_money)));
                }
            }
            lineChart.setValueDecimalNum(2);
            lineChart.setMyLineChartData(dateLabels, values);
            minMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.code_money_min));
            averageMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.code_money_avg));
            maxMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.code_money_max));
        }
        loadCompleted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiverEventFromTuanGouDetailsActivity(TuanDetailsEvent event) {
        tuanDetails = event.getDetails();
        loadData();
    }
}
