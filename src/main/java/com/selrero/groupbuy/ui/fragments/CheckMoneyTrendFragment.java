/*
 * Draws the daily check-money trend as a line chart and shows the minimum, average and maximum
 * below it. All of it comes from group-buy details carried by a TuanDetailsEvent. Each delivery of
 * that event stores the details and calls loadData, which rebuilds the series from scratch.
 * loadData reaches loadCompleted whether or not details have arrived.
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

public class CheckMoneyTrendFragment extends LoadDataFragment {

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
        titleView.setText("验券额趋势图");
        // The subscriber below is sticky, so a TuanDetailsEvent posted before registration is
        // still delivered, here, once the views above exist.
        registerEventBus();
    }

    @Override
    public void loadData() {
        if (tuanDetails != null) {
            // New lists are made on every call, so a repeated event replaces the series instead of
            // appending to it.
            dateLabels = new ArrayList<>();
            values = new ArrayList<>();
            if (!CommonHelper.isCollectionEmpty(tuanDetails.list.info)) {
                for (int i = 0; i < tuanDetails.list.info.size(); i++) {
                    // The label keeps the text after the first '-', so 'a-b-c' becomes 'b-c'; with
                    // no '-', indexOf returns -1, adding 1 gives 0, and the whole date stays.
                    dateLabels.add(tuanDetails.list.info.get(i).date.substring(tuanDetails.list.info.get(i).date.indexOf("-") + 1));
                    // Each point is the formatMoney string parsed back with Float.valueOf.
                    values.add(Float.valueOf(FormatUtils.formatMoney(tuanDetails.list.info.get(i).check_money)));
                }
            }
            // Passes 2 here, where the order-count chart passes 0.
            lineChart.setValueDecimalNum(2);
            lineChart.setMyLineChartData(dateLabels, values);
            minMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.check_money_min));
            averageMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.check_money_avg));
            maxMoneyView.setText(FormatUtils.formatMoney(tuanDetails.list.check_money_max));
        }
        loadCompleted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiverEventFromTuanGouDetailsActivity(TuanDetailsEvent event) {
        tuanDetails = event.getDetails();
        loadData();
    }
}
