/*
 * Fills a list of chart cards from DataFlowBean.ListBean items. Each card draws a line chart of
 * the daily shop_flow entries, with a total and a percentage change beside it. onCreateViewHolder
 * inflates item_data_flow_chart into a DataFlowChartHolder. onBindViewHolder chooses the series,
 * icon and labels from the position, not from the item's content. Each bind first resets the total
 * and comparison views, then builds a fresh pair of x-label and y-value lists and hands both to
 * MyLineChart.setMyLineChartData.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.DataFlowBean;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The position fixes the chart: 0 plots user_view, 1 plots view and 2 plots shop_conversion.
 * Positions past 2 only get the total and comparison cleared. No click listener is attached.
 */
public class DataFlowChartAdapter extends RecyclerAdapter<DataFlowBean.ListBean, DataFlowChartAdapter.DataFlowChartHolder> {


    public DataFlowChartAdapter(Context context, List<DataFlowBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public DataFlowChartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built on each call; parent and viewType are not read, so every row uses
        // the same layout.
        return new DataFlowChartHolder(context, R.layout.item_data_flow_chart);
    }

    @Override
    public void onBindViewHolder(DataFlowChartHolder holder, int position) {
        // Each item needs a non-null shop_flow bean, because it is dereferenced below before any
        // check; only its inner shop_flow list is tested for emptiness.
        DataFlowBean.ListBean.ShopFlowBeanX shopFlowBeanX = data.get(position).shop_flow;
        // These lists are created fresh on each bind, so the branches that find no daily entries
        // pass two empty lists to the chart.
        ArrayList<String> time = new ArrayList<>();
        ArrayList<Float> list = new ArrayList<>();
        // These are reset first because a recycled holder may still show another row's total,
        // colour and arrow; the branches with no daily entries keep these "--" defaults.
        holder.data.setText("--");
        holder.compare.setText("--");
        holder.compare.setTextColor(context.getResources().getColor(R.color.theme_text_light));
        holder.compareImage.setVisibility(View.GONE);

        if (position == 0) {
            if (!CommonHelper.isCollectionEmpty(shopFlowBeanX.shop_flow)) {
                //到店客流
                holder.typeImage.setImageResource(R.mipmap.flow);
                holder.name.setText("访客量趋势图");

                for (int i = 0; i < shopFlowBeanX.shop_flow.size(); i++) {
                    String substring = shopFlowBeanX.shop_flow.get(i).date;
                    // Keeps the text after the first '-', so a date shaped like "aaaa-bb-cc"
                    // becomes the label "bb-cc"; with no '-', indexOf returns -1, the start index
                    // becomes 0 and the whole string is kept.
                    time.add(substring.substring(substring.indexOf("-") + 1));
                    // Each user_view must parse as a float, since Float.valueOf throws on a null
                    // or non-numeric string.
                    list.add(Float.valueOf(shopFlowBeanX.shop_flow.get(i).user_view));
                }

                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
                holder.title.setText("访客数/人");
                if (!TextUtils.isEmpty(shopFlowBeanX.all_shop_num)) {
                    holder.data.setText(shopFlowBeanX.all_shop_num);
                }
                // today is the span of the comparison: 1 reads "较前天", and any other value is
                // spliced into the text, so today = 7 gives "较上7天".
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                // shop_num_percent is parsed twice and must be numeric, because an empty or null
                // string throws here. The sign picks the styling: a positive value keeps its text,
                // turns red and shows data_up; a negative one loses its '-', turns green and shows
                // data_down; zero, "0.0" included, falls back to the reset look.
                if (Float.valueOf(shopFlowBeanX.shop_num_percent) > 0) {
                    holder.compare.setText(shopFlowBeanX.shop_num_percent + "%");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(shopFlowBeanX.shop_num_percent) < 0) {
                    // replaceAll strips every '-', so "-12.5" is shown as "12.5%" and the down
                    // arrow carries the sign.
                    holder.compare.setText(shopFlowBeanX.shop_num_percent.replaceAll("-", "") + "%");
                    holder.compare.setTextColor(0xff01af36);
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare.setText("--");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compareImage.setVisibility(View.GONE);
                }
            } else {
                // With no daily entries the card still gets its icon, headings and span label, and
                // the chart receives the two empty lists; the total and comparison stay at the
                // "--" reset.
                holder.typeImage.setImageResource(R.mipmap.flow);
                holder.name.setText("访客量趋势图");
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                holder.title.setText("访客数/人");
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
            }
        } else if (position == 1) {
            // Follows the same steps as position 0, but plots view, shows all_shop_time as the
            // total and compares on shop_time_percent.
            if (!CommonHelper.isCollectionEmpty(shopFlowBeanX.shop_flow)) {
                //浏览量
                holder.typeImage.setImageResource(R.mipmap.browse);
                holder.name.setText("浏览量趋势图");

                for (int i = 0; i < shopFlowBeanX.shop_flow.size(); i++) {
                    String substring = shopFlowBeanX.shop_flow.get(i).date;
                    time.add(substring.substring(substring.indexOf("-") + 1));
                    list.add(Float.valueOf(shopFlowBeanX.shop_flow.get(i).view));
                }

                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
                holder.title.setText("浏览量/次");
                if (!TextUtils.isEmpty(shopFlowBeanX.all_shop_time)) {
                    holder.data.setText(shopFlowBeanX.all_shop_time);
                }
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                if (Float.valueOf(shopFlowBeanX.shop_time_percent) > 0) {
                    holder.compare.setText(shopFlowBeanX.shop_time_percent + "%");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(shopFlowBeanX.shop_time_percent) < 0) {
                    holder.compare.setText(shopFlowBeanX.shop_time_percent.replaceAll("-", "") + "%");
                    holder.compare.setTextColor(0xff01af36);
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare.setText("--");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compareImage.setVisibility(View.GONE);
                }
            } else {
                holder.typeImage.setImageResource(R.mipmap.browse);
                holder.name.setText("浏览量趋势图");
                holder.title.setText("浏览量/次");
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
            }
        } else if (position == 2) {
            //转化率
            if (!CommonHelper.isCollectionEmpty(shopFlowBeanX.shop_flow)) {
                holder.typeImage.setImageResource(R.mipmap.tarnsform);
                holder.name.setText("转化率趋势图");

                for (int i = 0; i < shopFlowBeanX.shop_flow.size(); i++) {
                    String substring = shopFlowBeanX.shop_flow.get(i).date;
                    time.add(substring.substring(substring.indexOf("-") + 1));
                    // Unlike user_view and view, an empty shop_conversion is not parsed but
                    // plotted as 0, so gaps in the series appear as zero points.
                    if (!TextUtils.isEmpty(shopFlowBeanX.shop_flow.get(i).shop_conversion)) {
                        list.add(Float.valueOf(shopFlowBeanX.shop_flow.get(i).shop_conversion));
                    } else {
                        list.add(0f);
                    }

                }

                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
                holder.title.setText("转化率");
                if (!TextUtils.isEmpty(shopFlowBeanX.all_shop_conversion)) {
                    // Only this total gets a '%' suffix, appended to the unparsed string, so "3.2"
                    // shows as "3.2%".
                    holder.data.setText(shopFlowBeanX.all_shop_conversion + "%");
                }
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                // shop_conversion_percent gets none of the empty check applied to the daily
                // values, so it must hold a number whenever shop_flow is non-empty.
                if (Float.valueOf(shopFlowBeanX.shop_conversion_percent) > 0) {
                    holder.compare.setText(shopFlowBeanX.shop_conversion_percent + "%");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(shopFlowBeanX.shop_conversion_percent) < 0) {
                    holder.compare.setText(shopFlowBeanX.shop_conversion_percent.replaceAll("-", "") + "%");
                    holder.compare.setTextColor(0xff01af36);
                    holder.compareImage.setVisibility(View.VISIBLE);
                    holder.compareImage.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare.setText("--");
                    holder.compare.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compareImage.setVisibility(View.GONE);
                }
            } else {
                holder.typeImage.setImageResource(R.mipmap.tarnsform);
                holder.name.setText("转化率趋势图");
                holder.title.setText("转化率");
                if (data.get(position).today == 1) {
                    holder.day.setText("较前天");
                } else {
                    holder.day.setText("较上" + data.get(position).today + "天");
                }
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(time, list);
            }

        }

    }

    /**
     * The field initializers below run after the RecyclerHolder constructor returns, so each
     * findViewById call sees whatever view that constructor set up.
     */
    public class DataFlowChartHolder extends RecyclerHolder {


        MyLineChart lineChart = findViewById(R.id.lineChart);
        ImageView typeImage = findViewById(R.id.iv_typeImg);
        ImageView compareImage = findViewById(R.id.iv_compare);
        TextView name = findViewById(R.id.tv_name);

        TextView title = findViewById(R.id.tv_title);
        TextView data = findViewById(R.id.tv_data);
        TextView day = findViewById(R.id.tv_day);
        TextView compare = findViewById(R.id.tv_compare);

        public DataFlowChartHolder(Context context, int resId) {
            super(context, resId);


        }
    }
}
