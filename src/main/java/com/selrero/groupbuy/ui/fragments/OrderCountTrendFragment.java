/*
 * Draws the daily order-count trend from a sticky TuanDetailsEvent. It reuses the money-trend
 * layout and puts counts in that layout's min, average and max text views. Each event stores the
 * details and calls loadData, which rebuilds the chart series and sets the summary texts. loadData
 * reaches loadCompleted whether or not details have arrived.
 */
package com.selrero.groupbuy.ui.fragments;

import android.text.TextUtils;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.TuanDetailsDataBean;
import com.selrero.groupbuy.model.event.TuanDetailsEvent;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.zenrofen.base.ui.LoadDataFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 折线图 （订单量趋势图）
 */

public class OrderCountTrendFragment extends LoadDataFragment {

    private TextView titleView;
    private MyLineChart lineChart;
    private TextView minCountView;
    private TextView averageCountView;
    private TextView maxCountView;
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
        // In the shared layout, the views whose ids are named for money hold the count statistics
        // here.
        minCountView = findViewCached(R.id.tv_minMoney);
        averageCountView = findViewCached(R.id.tv_averageMoney);
        maxCountView = findViewCached(R.id.tv_maxMoney);
        titleView.setText("订单量趋势图");
        // Sticky subscription: the last TuanDetailsEvent is delivered even if it was posted
        // earlier, here, once the views above exist.
        registerEventBus();
    }

    @Override
    public void loadData() {
        if (tuanDetails != null) {
            // Rebuilt on each call, so a repeated event replaces the series rather than appending
            // to it.
            dateLabels = new ArrayList<>();
            values = new ArrayList<>();
            if (!CommonHelper.isCollectionEmpty(tuanDetails.list.info)) {
                for (int i = 0; i < tuanDetails.list.info.size(); i++) {
                    // Keeps the text after the first '-', so 'a-b-c' becomes 'b-c'; a date with no
                    // '-' stays whole, because indexOf gives -1 and adding 1 gives 0.
                    dateLabels.add(tuanDetails.list.info.get(i).date.substring(tuanDetails.list.info.get(i).date.indexOf("-") + 1));
                    values.add(Float.valueOf(tuanDetails.list.info.get(i).indent));
                }
            }
            // Passes 0 here, where the money trend charts pass 2.
            lineChart.setValueDecimalNum(0);
            lineChart.setMyLineChartData(dateLabels, values);
            // Each statistic is set only when it is non-empty, so a missing value leaves whatever
            // text the view already had.
            if (!TextUtils.isEmpty(tuanDetails.list.indent_min)) {
                minCountView.setText(tuanDetails.list.indent_min);
            }
            if (!TextUtils.isEmpty(tuanDetails.list.indent_avg)) {
                averageCountView.setText(tuanDetails.list.indent_avg);
            }
            if (!TextUtils.isEmpty(tuanDetails.list.indent_max)) {
                maxCountView.setText(tuanDetails.list.indent_max);
            }
        }
        loadCompleted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiverEventFromTuanGouDetailsActivity(TuanDetailsEvent event) {
        tuanDetails = event.getDetails();
        loadData();
    }
}
