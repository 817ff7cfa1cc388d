/*
 * Shows a six-month line chart of either order counts or sales amounts for a selected month, with
 * header totals passed in through the launching intent. initViews reads the intent and the current
 * date and starts the first load. After that, the switch label and the month popup each call
 * loadOrderChart or loadSalesChart. Their callbacks write the six shared value0 to value5 strings,
 * then build and apply chart data. The current chart kind is not stored on its own: onClick reads
 * it from the switch label and the month listener reads it from the title text, so both labels
 * must stay in step with each load.
 */
package com.selrero.groupbuy.ui.activities;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PopTransactionAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.OrderDataBean;
import com.selrero.groupbuy.model.bean.XiaoShouBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 折线图
 */
public class LineChartActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Chart kind from the "type" extra: 1 loads orders and 2 loads sales. It is read only in
     * initViews.
     */
    private int chartType;
    private TextView switchText;
    private TextView dateText;
    private TextView titleText;

    private TextView orderCountText;
    private TextView salesAmountText;
    private LineChart chart;
    private List monthList;

    /**
     * Six point values shared by both loaders, the data set builders and the value formatter.
     * value0 belongs to the selected month and value5 to five months before it, going by their x
     * positions in buildChartData. They stay strings because Float.parseFloat reads them for
     * plotting and the formatter returns them as labels.
     */
    private String value5 = "0";
    private String value4 = "0";
    private String value3 = "0";
    private String value2 = "0";
    private String value1 = "0";
    private String value0 = "0";

    /**
     * fillRecentMonths rewrites these as its loop cursor, so once the popup has opened they no
     * longer hold today's month.
     */
    private int currentMonth;
    private int currentYear;

    private final int orderColor = 0xffe93f41;
    private final int salesColor = 0xff1fc1f6;

    private WPopupWindow monthPopup;
    private String selectedYear; // 选中的年
    private String selectedMonth; // 选中的月
    private LinearLayout dateLayout;

    @Override
    protected int layoutResId() {
        return R.layout.activity_linechart;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,"趋势图","");
        monthList = new ArrayList();
        // allNum and allMoney only feed the header totals and are not refreshed when the chart
        // reloads.
        int allNum = getIntent().getIntExtra("allNum",0);
        String allMoney = getIntent().getStringExtra("allMoney");
        // Any type other than 1 or 2 leaves the title and switch label unset and loads nothing.
        chartType = getIntent().getIntExtra("type",1);
        // 默认当前年月
        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR);
        currentMonth =now.get(Calendar.MONTH) + 1;
        // Months are stored unpadded here, for example "3", while the popup stores them padded,
        // "03". After a pick, the request key and the titles therefore differ in form.
        selectedYear = currentYear + ""; // 选中的年
        selectedMonth = currentMonth + ""; // 选中的月
        orderCountText = (TextView) findViewById(R.id.tv_dd);
        salesAmountText = (TextView) findViewById(R.id.tv_xs);
        dateText = (TextView) findViewById(R.id.tv_date);
        titleText = (TextView) findViewById(R.id.tv_name);
        switchText = (TextView) findViewById(R.id.tv_change);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        chart = (LineChart) findViewById(R.id.lc_chart);
        chart.setNoDataText("数据加载中......");
        Paint p = chart.getPaint(Chart.PAINT_INFO);
        p.setTextSize(20f);
        p.setColor(Color.BLACK);
        dateLayout.setOnClickListener(this);
        switchText.setOnClickListener(this);
        orderCountText.setText(allNum + "个");
        salesAmountText.setText("￥" + FormatUtils.formatMoney(allMoney));
        dateText.setText(currentMonth + "/" + currentYear);
        if (chartType == 1) {
            titleText.setText(currentMonth + "月订单趋势图");
            switchText.setText("切换销售趋势图");
            loadOrderChart(currentYear + "",currentMonth + "");

        }else if (chartType == 2) {
            titleText.setText(currentMonth + "月销售趋势图");
            switchText.setText("切换订单趋势图");
            loadSalesChart(currentYear + "",currentMonth + "");
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change: {
                // The switch label, not chartType, decides the next chart. The label names the
                // chart to switch to, so it and the title are swapped before the other kind is
                // loaded for the selected year and month.
                if (switchText.getText().toString().equals("切换销售趋势图")) {
                    switchText.setText("切换订单趋势图");
                    titleText.setText(selectedMonth + "月销售趋势图");
                    loadSalesChart(selectedYear,selectedMonth);

                }else if (switchText.getText().toString().equals("切换订单趋势图")){
                    switchText.setText("切换销售趋势图");
                    titleText.setText(selectedMonth + "月订单趋势图");
                    loadOrderChart(selectedYear,selectedMonth);
                }
            }
            break;
            case R.id.ll_date:
                initTitle(view);
                break;
        }
    }

    private void initTitle(View parent) {
        // Builds a new popup and adapter on every tap. The adapter shares monthList, which is
        // cleared and refilled with the six latest months before notifyDataSetChanged, so the list
        // shows the fresh entries.
        View popView = LayoutInflater.from(this).inflate(R.layout.monthpicker, null);
        monthPopup = new WPopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        monthPopup.setAnimationStyle(R.anim.popup_in);
        monthPopup.showAsDropDown(parent);
        RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(LineChartActivity.this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);
        PopTransactionAdapter adapter = new PopTransactionAdapter(LineChartActivity.this,monthList);
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(monthSelectListener);
        monthList.clear();
        fillRecentMonths();
        adapter.notifyDataSetChanged();
    }

    ViewTagUtils.OnTagClickListener monthSelectListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int adapterPosition, int position, int viewType) {
            // Entries are a four-digit year, 年, a two-digit month and 月. Characters 0 to 3 are
            // therefore the year and 5 to 6 the zero-padded month, and parseInt turns "03" into 3
            // for the title.
            String s = monthList.get(position).toString();
            selectedYear = s.substring(0, 4);
            selectedMonth = s.substring(5, 7);
            dateText.setText(selectedMonth + "/" + selectedYear);
            int month = Integer.parseInt(selectedMonth);

            // The kind to reload is read from the title text, which contains 订单 only for the order
            // chart.
            if (titleText.getText().toString().contains("订单")){
                titleText.setText(month + "月订单趋势图");
                loadOrderChart(selectedYear,selectedMonth);
            }
            else{
                titleText.setText(month + "月销售趋势图");
                loadSalesChart(selectedYear,selectedMonth);
            }
            monthPopup.dismiss();
        }
    };

    // 获取订单趋势数据
    private void loadOrderChart(String selectedYear,String selectedMonth) {
        setLoading(true);
        // The month key is the year, a dash and the month as given. parseJsonObject handles the
        // response body, and onFinish clears the loading state.
        GroupBuyApi.getOrderTrend(selectedYear + "-" +selectedMonth, new BaseRequest<OrderDataBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                OrderDataBean bean = getBean();
                if (isSuccess()) {
                    // A non-null user list must hold at least six numeric strings, because indices
                    // 0 to 5 are read. A null list plots all zeros.
                    if (bean.list.user != null){
                        value5 = bean.list.user.get(5);
                        value4 = bean.list.user.get(4);
                        value3 = bean.list.user.get(3);
                        value2 = bean.list.user.get(2);
                        value1 = bean.list.user.get(1);
                        value0 = bean.list.user.get(0);
                    }else {
                        value5 = "0";
                        value4 = "0";
                        value3 = "0";
                        value2 = "0";
                        value1 = "0";
                        value0 = "0";
                    }
                    // The color also tags the data set, so the formatter knows whether to format
                    // labels as money.
                    LineData data = buildChartData(Integer.parseInt(selectedMonth),orderColor);
                    styleChart(chart,data);
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    // 获取销售趋势数据
    private void loadSalesChart(String selectedYear,String selectedMonth) {
        setLoading(true);
        // Same flow as loadOrderChart, but with the sales endpoint and the sales color, which
        // switches the formatter to money labels.
        GroupBuyApi.getSalesTrend(selectedYear + "-" +selectedMonth, new BaseRequest<XiaoShouBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                XiaoShouBean bean = getBean();
                if (isSuccess()) {
                    if (bean.list.user != null){
                        value5 = bean.list.user.get(5);
                        value4 = bean.list.user.get(4);
                        value3 = bean.list.user.get(3);
                        value2 = bean.list.user.get(2);
                        value1 = bean.list.user.get(1);
                        value0 = bean.list.user.get(0);
                    }else {
                        value5 = "0";
                        value4 = "0";
                        value3 = "0";
                        value2 = "0";
                        value1 = "0";
                        value0 = "0";
                    }
                    LineData data = buildChartData(Integer.parseInt(selectedMonth),salesColor);
                    styleChart(chart,data);
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    /**
     * Adds six labels counting back from the current month, wrapping to December of the previous
     * year when the month reaches zero. For example, starting at 02 gives 02, 01, 12, 11, 10, 09,
     * with the last four in the prior year. Months under 10 get a leading zero so the listener's
     * fixed substring positions hold.
     */
    private void fillRecentMonths() {
        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR);
        currentMonth = now.get(Calendar.MONTH) + 1;
        for (int i = 0; i < 6; i++) {
            if (currentMonth <= 0) {
                currentYear = currentYear - 1;
                currentMonth = 12;
            }
            if (currentMonth < 10){
                monthList.add(currentYear + "年" + "0" + currentMonth + "月");
            }else {
                monthList.add(currentYear + "年" + currentMonth + "月");
            }
            currentMonth--;
        }
    }

    /**
     * Applies fixed styling and turns off every touch, drag and zoom handler. It then sets the
     * data and runs a 1000 ms animation along the X axis.
     */
    private void styleChart(LineChart chart,LineData data){
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴数值显示位置
        xl.b(0);
        xl.e(true);
        xl.a(false);

        chart.getAxis(YAxis.AxisDependency.LEFT).e(false);
        chart.getAxis(YAxis.AxisDependency.RIGHT).e(false);

        chart.setDrawBorders(false);//不显示边框

        chart.setDescription(null);
        chart.setNoDataTextDescription("没有数据哦！！！");
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);         // 设置是否可以触摸
        chart.setDragEnabled(false);             // 是否可以拖拽
        chart.setScaleEnabled(false);         // 是否可以缩放
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图片。
        chart.setBackgroundColor(Color.WHITE);// 设置背景
        chart.setData(data);
        chart.animateX(1000);
        Legend mLegend = chart.getLegend();
        mLegend.e(false);
    }

    /**
     * Makes eight x labels running from seven months before the selected month up to the month
     * after it, then blanks the first and last. Example: month 3 starts at 4 and steps down
     * through 04, 03, 02, 01, then wraps to 12, 11, 10, 09. Reversed and blanked, this gives "",
     * 10月, 11月, 12月, 01月, 02月, 03月, "". The selected month therefore sits at index 6, where value0
     * is plotted.
     */
    private LineData buildChartData(int selectedMonth,int mColor) {

        // X轴标签：从选中月份的下一个月往前共8个月，首尾留空
        List<String> xValues = new ArrayList<>();
        List<String> months = new ArrayList<>();
        // Starts one past the selected month so the last label, which is later blanked, is the
        // month after it. From December this start is 13, which prints as 13月 before being
        // blanked.
        selectedMonth ++;
        for (int i = 1; i <=8; i++) {
            if (selectedMonth < 1){
                selectedMonth = 12;
            }
            if (selectedMonth < 10){
                months.add("0" + selectedMonth + "月");
            }else {
                months.add(selectedMonth + "月");
            }
            selectedMonth--;
        }

        for (int i = months.size() - 1;i >= 0; i--) {
            xValues.add(months.get(i).toString());
        }
        xValues.set(0,"");
        xValues.set(7,"");

        //y轴的数据
        List<LineDataSet> dataSets = new ArrayList<>();
        // The baseline set spans all eight x indices and pads both ends with zero; the colored set
        // covers only indices 1 to 6.
        dataSets.add(buildBaselineDataSet());
        dataSets.add(findViewInCache(mColor));

        LineData data = new LineData(xValues, dataSets);

        return data;
    }

    /**
     * Entry takes the value first and the x index second. The values come from the shared strings,
     * so each must parse as a float or Float.parseFloat throws.
     */
    private LineDataSet buildBaselineDataSet(){
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0, 0));
        entries.add(new Entry(Float.parseFloat(value5), 1));
        entries.add(new Entry(Float.parseFloat(value4), 2));
        entries.add(new Entry(Float.parseFloat(value3), 3));
        entries.add(new Entry(Float.parseFloat(value2), 4));
        entries.add(new Entry(Float.parseFloat(value1), 5));
        entries.add(new Entry(Float.parseFloat(value0), 6));
        entries.add(new Entry(0, 7));

        LineDataSet dataSet = new LineDataSet(entries, "数据1");
        dataSet.n(0);
        dataSet.a(false);
        dataSet.l(0xffd5d5d5);
        dataSet.d(2f);
        dataSet.e(false);
        dataSet.a(0.1f);
        dataSet.g(false);
        dataSet.o(0xee00ff00);
        return dataSet;
    }

    /**
     * Builds the colored set for x indices 1 to 6 and attaches a formatter that labels each point.
     */
    private LineDataSet findViewInCache(int mColor) {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(Float.parseFloat(value5), 1));
        entries.add(new Entry(Float.parseFloat(value4), 2));
        entries.add(new Entry(Float.parseFloat(value3), 3));
        entries.add(new Entry(Float.parseFloat(value2), 4));
        entries.add(new Entry(Float.parseFloat(value1), 5));
        entries.add(new Entry(Float.parseFloat(value0), 6));


        LineDataSet dataSet = new LineDataSet(entries, "数据2");


        // The formatter reads the shared value fields when it runs, not when the set is built, so
        // labels show whatever the last load stored. It returns the server strings rather than the
        // float, with money formatting for the sales color. Indices outside 1 to 6 fall back to
        // the float, formatted as money for sales and otherwise cut to an int.
        dataSet.setValueFormatter(new ValueFormatter(){

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (mColor == salesColor){
                    if (entry.getXIndex() == 1){
                        return FormatUtils.formatMoney(value5);
                    }else if (entry.getXIndex() == 2){
                        return FormatUtils.formatMoney(value4);
                    }else if (entry.getXIndex() == 3){
                        return FormatUtils.formatMoney(value3);
                    }else if (entry.getXIndex() == 4){
                        return FormatUtils.formatMoney(value2);
                    }else if (entry.getXIndex() == 5){
                        return FormatUtils.formatMoney(value1);
                    }else if (entry.getXIndex() == 6){
                        return FormatUtils.formatMoney(value0);
                    }
                    return FormatUtils.formatMoney(value + "");
                }else {
                    if (entry.getXIndex() == 1){
                        return value5;
                    }else if (entry.getXIndex() == 2){
                        return value4;
                    }else if (entry.getXIndex() == 3){
                        return value3;
                    }else if (entry.getXIndex() == 4){
                        return value2;
                    }else if (entry.getXIndex() == 5){
                        return value1;
                    }else if (entry.getXIndex() == 6){
                        return value0;
                    }
                    return (int) value + "";
                }
            }
        });
        dataSet.c(10f);
        dataSet.b(3f);
        dataSet.b(mColor);
        dataSet.l(mColor);
        dataSet.d(2f);
        dataSet.e(false);
        dataSet.a(0.1f);
        dataSet.g(false);
        dataSet.o(0xee00ff00);
        return dataSet;
    }
}
