/*
 * Line chart that plots values against text labels and pads the labels with an empty slot at each
 * end. setMyLineChartData stores both lists and, if their sizes agree, passes the values to getY,
 * which turns them into one styled data set. It then calls showChart, which fixes the axes and
 * interaction settings, sets the data and animates it in.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.github.mikephil.charting.b.i;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.h.j;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 自定义 LineChart
 */

public class MyLineChart extends LineChart{

    /**
     * Holds the labels with an empty entry at both ends, so the real labels occupy indices 1 to n.
     */
    private ArrayList<String> xData = new ArrayList<>();
    private ArrayList<Float> yData = new ArrayList<>();
    /**
     * Decimal places for the value labels, 0 until set.
     */
    private int valueDecimalNum;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base chart calls init from its constructor, before this class's field initializers have
     * run, so init must not touch xData, yData or valueDecimalNum.
     */
    @Override
    protected void init() {
        super.init();
        setNoDataText("");
        Paint p = getPaint(7);
        p.setTextSize(20);
        p.setColor(Color.BLACK);
    }

    /**
     * Replaces the stored data and redraws only when the label and value counts match. Example:
     * labels ["a", "b"] with values [3, 5] give xData ["", "a", "b", ""], and 4 - 2 == 2 passes
     * the check. With three values the check fails, the lists still hold the new input and the
     * chart keeps its previous data.
     */
    public void setMyLineChartData(ArrayList<String> xValues, ArrayList<Float> yValues) {
        xData.clear();
        yData.clear();
        xData.add("");
        xData.addAll(xValues);
        xData.add("");
        yData.addAll(yValues);
        if (xData.size() - yData.size() == 2) {
            LineData lineData = new LineData(xData, getY(yData));
            showChart(lineData);
        }
    }

    /**
     * Returns the live list, padding included; changing it alters the stored data but does not
     * redraw the chart.
     */
    public ArrayList<String> getxData() {
        return xData;
    }

    public ArrayList<Float> getyData() {
        return yData;
    }

    public int getValueDecimalNum() {
        return valueDecimalNum;
    }

    public void setValueDecimalNum(int valueDecimalNum) {
        this.valueDecimalNum = valueDecimalNum;
    }

    /**
     * 获取当前月份前 days 天
     * 处理好夸年月份情况
     */
    private ArrayList<String> getX(int days) {
        ArrayList<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        list.add("");
        //日子不小于图表天数，说明在同一个月份内，不存在跨月份
        if (day >= days) {
            for (int i = days - 1; i >= 0; i--) {
                list.add(month + "-" + (day - i));
            }
        } else if (day < days && month > 1) {
            //当日日子小于图表天数，且月份大于1，说明要跨月
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.MONTH, month - 2);
            int lastMonthMaxDay = instance.getMaximum(Calendar.DAY_OF_MONTH);
            for (int i = days - day; i >= 0; i--) {
                list.add((month - 1) + "-" + (lastMonthMaxDay - i));
            }
            for (int i = 1; i <= day; i++) {
                list.add(month + "-" + i);
            }
        } else if (day < days && month == 1) {
            //当日日子小于图形天数，且月份为1，说明跨年
            for (int i = days - day; i >= 0; i--) {
                list.add("12-" + (31 - i));
            }
            for (int i = 1; i <= day; i++) {
                list.add(month + "-" + i);
            }
        }
        list.add("");

        return list;

    }


    /**
     * Builds a single data set with value i at x index i + 1, which lines each value up with its
     * label past the leading blank slot; for example, yData [3, 5] gives entries at x 1 and 2.
     */
    private ArrayList<LineDataSet> getY (ArrayList<Float> yData) {
        //y轴的数据
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            yValues.add(new Entry(yData.get(i), i + 1));
        }
        //生成数据线
        LineDataSet lineDataSet = new LineDataSet(yValues, "数据1");

        lineDataSet.n(0xff999999);
        lineDataSet.a(true);//显示小圆点
        lineDataSet.b(0xff0082ff);    //小圆点颜色
        lineDataSet.b(3f);        //小圆点大小
        lineDataSet.f(true);//显示实线
        lineDataSet.l(0xff0082ff); //线条颜色
        lineDataSet.d(2f);//线条粗细
        lineDataSet.e(false);//显示折线下阴影
        lineDataSet.a(0.1f);//折线透明度
        lineDataSet.g(true); //线条为弧线
        lineDataSet.o(0xe4f2ff);//折线下方阴影颜色
        lineDataSet.p(150);//折线下方阴影透明度
        lineDataSet.c(12f);//折线上文字大小
        lineDataSet.a(new i() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, j viewPortHandler) {
                // valueDecimalNum is read here on every call, so a change takes effect at the next
                // redraw without rebuilding the data set.
                return BigDecimalUtils.divideStringScaled("" + value, "1", valueDecimalNum);
            }
        });

        ArrayList<LineDataSet> mpLineDataSets = new ArrayList<>();
        mpLineDataSets.add(lineDataSet);
        return mpLineDataSets;
    }

    /**
     * Applies the fixed axis and interaction settings and then sets the data, so each call
     * replaces the chart's data and replays the one-second horizontal animation.
     */
    private void showChart (LineData lineData) {
        XAxis xAxis = getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);//图形栏显示在底部
        xAxis.e(true);
        xAxis.c(0xff999999); //字体颜色
        xAxis.b(true);
        xAxis.b(0xffececec);
        xAxis.a(false);
        YAxis leftAxis = getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.e(true);
        leftAxis.c(0xff999999); //字体颜色
        leftAxis.b(false);//只显示一根y轴线
        leftAxis.a(true);//网格线
        leftAxis.a(0xffececec);


        YAxis rightAxis = getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.e(false);//显示右侧y轴数值
        rightAxis.b(false);//展示右侧y
        rightAxis.a(true);
        rightAxis.a(0xffececec);

        setDrawBorders(false);

        //设置描述
        setDescription(null);

        setNoDataTextDescription("没有数据哦！！！");

        setDrawGridBackground(false);
        //设置能否接受点击事件
        setTouchEnabled(true);

        // Touch stays enabled, so the chart still receives taps, while its viewport stays fixed
        // with dragging, scaling, pinch and double-tap zoom all off.
        setDragEnabled(false);
        //设置能否缩放
        setScaleEnabled(false);

        setPinchZoom(false);

        setDoubleTapToZoomEnabled(false);

        setBackgroundColor(0xffffffff);
        //设置数据

        setData(lineData);

        //设置显示动画
        animateX(1000);

        getLegend().e(false);

    }

}
