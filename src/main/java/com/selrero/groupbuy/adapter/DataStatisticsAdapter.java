/*
 * Binds a statistics list to a RecyclerView: positions 0 to 3 each read a different sub-object of
 * their DataStatisticsBean.ListBean and fill the same card layout with a trend line chart, up to
 * three headline totals and a change indicator under each total. onCreateViewHolder and
 * onBindViewHolder only forward to newHolder and bindHolder. The holder looks up its views once
 * and attaches the adapter's click listener to the title row. bindHolder re-tags that row with the
 * current position and rewrites the card's text, colours, icons and visibility, because a holder
 * that showed one position can be reused for another.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.DataStatisticsBean;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows all share the item_data_statistics layout. The meaning of each row comes from
 * its position, not from a view type, so the order of the data list decides which card each bean
 * is drawn as.
 */
public class DataStatisticsAdapter extends RecyclerAdapter<DataStatisticsBean.ListBean, DataStatisticsAdapter.DataStatisticsHolder> {

    /**
     * Caches every view of one card so bindHolder can write to them without repeated lookups. The
     * three columns are parallel: column n has a title, a data value, a day label, a change text
     * and a change icon.
     */
    public class DataStatisticsHolder extends RecyclerHolder {

        RelativeLayout titleLayout;
        ImageView typeImage;
        TextView nameText, chartNameText;
        MyLineChart lineChart;
        TextView title1Text, title2Text, title3Text;
        TextView data1Text, data2Text, data3Text;
        TextView day1Text, day2Text, day3Text;
        TextView compare1Text, compare2Text, compare3Text;
        ImageView compare1Icon, compare2Icon, compare3Icon;
        LinearLayout boxLayout;
        View divider;

        /**
         * Looks up every view from the layout once, while the holder is built. It then gives the
         * title row the adapter's shared click listener, so one listener serves every card and
         * tells them apart by the position tag that bindHolder sets.
         */
        public DataStatisticsHolder(Context context, int resId) {
            super(context, resId);
            titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
            typeImage = (ImageView) findViewById(R.id.iv_typeImg);
            nameText = (TextView) findViewById(R.id.tv_name);
            chartNameText = (TextView) findViewById(R.id.tv_chartName);
            lineChart = (MyLineChart) itemView.findViewById(R.id.lineChart);
            title1Text = (TextView) findViewById(R.id.tv_title1);
            title2Text = (TextView) findViewById(R.id.tv_title2);
            title3Text = (TextView) findViewById(R.id.tv_title3);
            data1Text = (TextView) findViewById(R.id.tv_data1);
            data2Text = (TextView) findViewById(R.id.tv_data2);
            data3Text = (TextView) findViewById(R.id.tv_data3);
            day1Text = (TextView) findViewById(R.id.tv_day1);
            day2Text = (TextView) findViewById(R.id.tv_day2);
            day3Text = (TextView) findViewById(R.id.tv_day3);
            compare1Text = (TextView) findViewById(R.id.tv_compare1);
            compare2Text = (TextView) findViewById(R.id.tv_compare2);
            compare3Text = (TextView) findViewById(R.id.tv_compare3);
            compare1Icon = (ImageView) findViewById(R.id.iv_compare1);
            compare2Icon = (ImageView) findViewById(R.id.iv_compare2);
            compare3Icon = (ImageView) findViewById(R.id.iv_compare3);
            boxLayout = (LinearLayout) findViewById(R.id.ll_box1);
            divider = findViewById(R.id.v1);

            // Attached once per holder, not per bind. A reused holder keeps this listener, and
            // only the position tag set in bindHolder changes.
            ViewTagUtils.setClickListener(titleLayout, DataStatisticsAdapter.this.getOnClickListener());
        }
    }

    /**
     * The list is handed to the base adapter, and bindHolder reads it by position through the
     * inherited data field. Index 0 must hold the transaction data, 1 the shop flow, 2 the goods
     * flow and 3 the payment data.
     */
    public DataStatisticsAdapter(Context context, List<DataStatisticsBean.ListBean> data) {
        super(context, data);
    }

    /**
     * Forwards to bindHolder, where all the per-position filling is done.
     */
    @Override
    public void onBindViewHolder(DataStatisticsHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * viewType is ignored and parent is not passed on, because every row inflates the same layout
     * through the holder's own constructor.
     */
    @Override
    public DataStatisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    /**
     * Builds a holder from the adapter's context and the single card layout. The parent and
     * viewType arguments are unused.
     */
    public DataStatisticsHolder newHolder(ViewGroup parent, int viewType) {
        return new DataStatisticsHolder(context, R.layout.item_data_statistics);
    }

    /**
     * Fills one card. It picks the branch by position, fills the chart lists from that branch's
     * series, writes the totals and changes, then sets the shared day labels from bean.today.
     * Positions other than 0 to 3 skip the card content and get only the day labels.
     */
    public void bindHolder(DataStatisticsHolder holder, int position) {
        // Must run on every bind: a reused holder's title row still carries the tag of the
        // position it showed before, and the click listener would report the wrong card.
        ViewTagUtils.setGroupPosition(holder.titleLayout, position);
        DataStatisticsBean.ListBean bean = data.get(position);

        // Created fresh per bind and passed to the chart even when no series exists. In the empty
        // branches the chart therefore gets two empty lists, never points from a previous
        // position.
        ArrayList<String> dateList = new ArrayList<>();
        ArrayList<Float> valueList = new ArrayList<>();

        if (position == 0) {
            // An empty or absent series selects the fallback branch. That branch still sets the
            // icon, names and column titles, but shows "0" totals and "--" changes with no arrows.
            if (!CommonHelper.isCollectionEmpty(bean.info.info)) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.transaction);
                holder.nameText.setText("交易数据");
                holder.chartNameText.setText("到店销售额趋势图");
                // Builds two parallel lists, so index i of dateList labels index i of valueList.
                for (int i = 0; i < bean.info.info.size(); i++) {
                    // Drops everything up to and including the first '-'. For example,
                    // "YYYY-MM-DD" becomes "MM-DD" as the axis label. With no '-', indexOf gives
                    // -1, the start index becomes 0 and the whole string is kept.
                    dateList.add(bean.info.info.get(i).date.substring(bean.info.info.get(i).date.indexOf("-") + 1));
                    // Money strings go through FormatUtils.toFloat before boxing; the flow series
                    // further down parse user_view directly with Float.valueOf.
                    valueList.add(Float.valueOf(FormatUtils.toFloat(bean.info.info.get(i).shop_money)));
                }
                // Two decimals for the money chart; the visitor-count charts use 0.
                holder.lineChart.setValueDecimalNum(2);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("到店销售额/元");
                holder.title2Text.setText("销售额/元");
                holder.title3Text.setText("订单数量/份");
                // A total is written only when its string is non-empty. Otherwise the view shows
                // the "0" placeholder.
                if (!TextUtils.isEmpty(bean.info.all_shop_money)) {
                    // Both money totals are passed through formatMoney; the order count in column
                    // 3 is shown as it arrives.
                    holder.data1Text.setText(FormatUtils.formatMoney(bean.info.all_shop_money));
                } else {
                    holder.data1Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.info.all_code_money)) {
                    holder.data2Text.setText(FormatUtils.formatMoney(bean.info.all_code_money));
                } else {
                    holder.data2Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.info.all_indent)) {
                    holder.data3Text.setText(bean.info.all_indent);
                } else {
                    holder.data3Text.setText("0");
                }
                // Three-way split on the parsed percent: above 0 shows the string with "%", the
                // theme red colour and the up arrow; below 0 shows it with its minus stripped and
                // the down arrow; exactly 0 shows "--" and hides the arrow. The string must parse
                // as a float, or Float.valueOf throws NumberFormatException.
                if (Float.valueOf(bean.info.shop_money_percent) > 0) {
                    holder.compare1Text.setText(bean.info.shop_money_percent + "%");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.info.shop_money_percent) < 0) {
                    // replaceAll removes every '-', so "-12.5" is shown as "12.5%" and the
                    // direction comes only from the data_down icon and the colour.
                    holder.compare1Text.setText(bean.info.shop_money_percent.replaceAll("-", "") + "%");
                    // A literal colour int rather than a resource. Each falling-value branch in
                    // this method uses the same value.
                    holder.compare1Text.setTextColor(-16666826);
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare1Text.setText("--");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare1Icon.setVisibility(View.GONE);
                }
                // Same rule as column 1, applied to the sales-amount change.
                if (Float.valueOf(bean.info.code_money_percent) > 0) {
                    holder.compare2Text.setText(bean.info.code_money_percent + "%");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.info.code_money_percent) < 0) {
                    holder.compare2Text.setText(bean.info.code_money_percent.replaceAll("-", "") + "%");
                    holder.compare2Text.setTextColor(-16666826);
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare2Text.setText("--");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare2Icon.setVisibility(View.GONE);
                }
                // Same rule, applied to the order-count change in column 3.
                if (Float.valueOf(bean.info.indent_percent) > 0) {
                    holder.compare3Text.setText(bean.info.indent_percent + "%");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.info.indent_percent) < 0) {
                    holder.compare3Text.setText(bean.info.indent_percent.replaceAll("-", "") + "%");
                    holder.compare3Text.setTextColor(-16666826);
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare3Text.setText("--");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare3Icon.setVisibility(View.GONE);
                }
            } else {
                // Fallback for an empty series. It resets every view the filled branch writes, so
                // nothing from a reused holder's previous card stays visible.
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.transaction);
                holder.nameText.setText("交易数据");
                holder.chartNameText.setText("到店销售额趋势图");
                holder.lineChart.setValueDecimalNum(2);
                // Both lists are still empty here.
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("到店销售额/元");
                holder.title2Text.setText("销售额/元");
                holder.title3Text.setText("订单数量/份");
                holder.data1Text.setText("0");
                holder.data2Text.setText("0");
                holder.data3Text.setText("0");
                holder.compare1Text.setText("--");
                holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare1Icon.setVisibility(View.GONE);
                holder.compare2Text.setText("--");
                holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare2Icon.setVisibility(View.GONE);
                holder.compare3Text.setText("--");
                holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare3Icon.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            // Shop-flow card: the chart plots user_view per day, and the three totals are
            // visitors, views and conversion.
            if (!CommonHelper.isCollectionEmpty(bean.shop_flow.shop_flow)) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.shopflow);
                holder.nameText.setText("门店流量");
                holder.chartNameText.setText("门店流量趋势图");
                // Same date trimming as position 0. The value is user_view parsed with
                // Float.valueOf, so a non-numeric entry throws NumberFormatException.
                for (int i = 0; i < bean.shop_flow.shop_flow.size(); i++) {
                    dateList.add(bean.shop_flow.shop_flow.get(i).date.substring(bean.shop_flow.shop_flow.get(i).date.indexOf("-") + 1));
                    valueList.add(Float.valueOf(bean.shop_flow.shop_flow.get(i).user_view));
                }
                // Counts are charted with no decimals.
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("访客数/人");
                holder.title2Text.setText("浏览量/次");
                holder.title3Text.setText("转化率");
                if (!TextUtils.isEmpty(bean.shop_flow.all_shop_num)) {
                    holder.data1Text.setText(bean.shop_flow.all_shop_num);
                } else {
                    holder.data1Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.shop_flow.all_shop_time)) {
                    holder.data2Text.setText(bean.shop_flow.all_shop_time);
                } else {
                    holder.data2Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.shop_flow.all_shop_conversion)) {
                    // Only the conversion total gets a "%" suffix, and its empty case shows "0%"
                    // rather than "0" so the unit stays visible.
                    holder.data3Text.setText(bean.shop_flow.all_shop_conversion + "%");
                } else {
                    holder.data3Text.setText("0%");
                }
                // Same three-way percent rule as the transaction card, applied here to the shop
                // visitor-count change.
                if (Float.valueOf(bean.shop_flow.shop_num_percent) > 0) {
                    holder.compare1Text.setText(bean.shop_flow.shop_num_percent + "%");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.shop_flow.shop_num_percent) < 0) {
                    holder.compare1Text.setText(bean.shop_flow.shop_num_percent.replaceAll("-", "") + "%");
                    holder.compare1Text.setTextColor(-16666826);
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare1Text.setText("--");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare1Icon.setVisibility(View.GONE);
                }
                // Change in shop page views, shown in column 2 by the same rule.
                if (Float.valueOf(bean.shop_flow.shop_time_percent) > 0) {
                    holder.compare2Text.setText(bean.shop_flow.shop_time_percent + "%");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.shop_flow.shop_time_percent) < 0) {
                    holder.compare2Text.setText(bean.shop_flow.shop_time_percent.replaceAll("-", "") + "%");
                    holder.compare2Text.setTextColor(-16666826);
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare2Text.setText("--");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare2Icon.setVisibility(View.GONE);
                }
                // Change in shop conversion, shown in column 3 by the same rule.
                if (Float.valueOf(bean.shop_flow.shop_conversion_percent) > 0) {
                    holder.compare3Text.setText(bean.shop_flow.shop_conversion_percent + "%");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.shop_flow.shop_conversion_percent) < 0) {
                    holder.compare3Text.setText(bean.shop_flow.shop_conversion_percent.replaceAll("-", "") + "%");
                    holder.compare3Text.setTextColor(-16666826);
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare3Text.setText("--");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare3Icon.setVisibility(View.GONE);
                }
            } else {
                // Empty shop-flow fallback; column 3 shows "0%" to match the filled branch's
                // format.
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.shopflow);
                holder.nameText.setText("门店流量");
                holder.chartNameText.setText("门店流量趋势图");
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("访客数/人");
                holder.title2Text.setText("浏览量/次");
                holder.title3Text.setText("转化率");
                holder.data1Text.setText("0");
                holder.data2Text.setText("0");
                holder.data3Text.setText("0%");
                holder.compare1Text.setText("--");
                holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare1Icon.setVisibility(View.GONE);
                holder.compare2Text.setText("--");
                holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare2Icon.setVisibility(View.GONE);
                holder.compare3Text.setText("--");
                holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare3Icon.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            // Goods-flow card. It mirrors the shop-flow card field for field, reading the
            // tuan_flow object instead of shop_flow.
            if (!CommonHelper.isCollectionEmpty(bean.tuan_flow.tuan_flow)) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.goodsflow);
                holder.nameText.setText("商品流量");
                holder.chartNameText.setText("商品流量趋势图");
                // Same trimming and direct user_view parsing as the shop-flow loop.
                for (int i = 0; i < bean.tuan_flow.tuan_flow.size(); i++) {
                    dateList.add(bean.tuan_flow.tuan_flow.get(i).date.substring(bean.tuan_flow.tuan_flow.get(i).date.indexOf("-") + 1));
                    valueList.add(Float.valueOf(bean.tuan_flow.tuan_flow.get(i).user_view));
                }
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("访客数/人");
                holder.title2Text.setText("浏览量/次");
                holder.title3Text.setText("转化率");
                // Raw totals for visitors and views, with the empty-string fallback to "0".
                if (!TextUtils.isEmpty(bean.tuan_flow.all_tuan_num)) {
                    holder.data1Text.setText(bean.tuan_flow.all_tuan_num);
                } else {
                    holder.data1Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.tuan_flow.all_tuan_time)) {
                    holder.data2Text.setText(bean.tuan_flow.all_tuan_time);
                } else {
                    holder.data2Text.setText("0");
                }
                // Conversion total with "%" appended, or "0%" when empty.
                if (!TextUtils.isEmpty(bean.tuan_flow.all_tuan_conversion)) {
                    holder.data3Text.setText(bean.tuan_flow.all_tuan_conversion + "%");
                } else {
                    holder.data3Text.setText("0%");
                }
                // Visitor-count change, shown in column 1 by the shared sign rule.
                if (Float.valueOf(bean.tuan_flow.tuan_num_percent) > 0) {
                    holder.compare1Text.setText(bean.tuan_flow.tuan_num_percent + "%");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.tuan_flow.tuan_num_percent) < 0) {
                    holder.compare1Text.setText(bean.tuan_flow.tuan_num_percent.replaceAll("-", "") + "%");
                    holder.compare1Text.setTextColor(-16666826);
                    holder.compare1Icon.setVisibility(View.VISIBLE);
                    holder.compare1Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare1Text.setText("--");
                    holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare1Icon.setVisibility(View.GONE);
                }
                // View-count change, shown in column 2 by the shared sign rule.
                if (Float.valueOf(bean.tuan_flow.tuan_time_percent) > 0) {
                    holder.compare2Text.setText(bean.tuan_flow.tuan_time_percent + "%");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.tuan_flow.tuan_time_percent) < 0) {
                    holder.compare2Text.setText(bean.tuan_flow.tuan_time_percent.replaceAll("-", "") + "%");
                    holder.compare2Text.setTextColor(-16666826);
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare2Text.setText("--");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare2Icon.setVisibility(View.GONE);
                }
                // Conversion change, shown in column 3 by the shared sign rule.
                if (Float.valueOf(bean.tuan_flow.tuan_conversion_percent) > 0) {
                    holder.compare3Text.setText(bean.tuan_flow.tuan_conversion_percent + "%");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.tuan_flow.tuan_conversion_percent) < 0) {
                    holder.compare3Text.setText(bean.tuan_flow.tuan_conversion_percent.replaceAll("-", "") + "%");
                    holder.compare3Text.setTextColor(-16666826);
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare3Text.setText("--");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare3Icon.setVisibility(View.GONE);
                }
            } else {
                // Empty goods-flow fallback, laid out like the shop-flow one.
                holder.divider.setVisibility(View.VISIBLE);
                holder.boxLayout.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(R.mipmap.goodsflow);
                holder.nameText.setText("商品流量");
                holder.chartNameText.setText("商品流量趋势图");
                holder.lineChart.setValueDecimalNum(0);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title1Text.setText("访客数/人");
                holder.title2Text.setText("浏览量/次");
                holder.title3Text.setText("转化率");
                holder.data1Text.setText("0");
                holder.data2Text.setText("0");
                holder.data3Text.setText("0%");
                holder.compare1Text.setText("--");
                holder.compare1Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare1Icon.setVisibility(View.GONE);
                holder.compare2Text.setText("--");
                holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare2Icon.setVisibility(View.GONE);
                holder.compare3Text.setText("--");
                holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare3Icon.setVisibility(View.GONE);
            }
        } else if (position == 3) {
            // Payment card. It hides the divider and boxLayout and writes only columns 2 and 3:
            // payment amount and payment count.
            if (!CommonHelper.isCollectionEmpty(bean.data.data)) {
                // Both the filled and the empty payment branch set these to GONE, while positions
                // 0 to 2 set them to VISIBLE. A holder moving between those positions is therefore
                // always switched back.
                holder.divider.setVisibility(View.GONE);
                holder.boxLayout.setVisibility(View.GONE);
                holder.typeImage.setImageResource(R.mipmap.paymoney);
                holder.nameText.setText("买单金额");
                holder.chartNameText.setText("买单金额趋势图");
                // The payment series takes its values from pay_money through FormatUtils.toFloat,
                // like the sales series at position 0.
                for (int i = 0; i < bean.data.data.size(); i++) {
                    dateList.add(bean.data.data.get(i).date.substring(bean.data.data.get(i).date.indexOf("-") + 1));
                    valueList.add(Float.valueOf(FormatUtils.toFloat(bean.data.data.get(i).pay_money)));
                }
                // Money values, so two decimals, as at position 0.
                holder.lineChart.setValueDecimalNum(2);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                // title1Text, data1Text and the column 1 change views are not written in either
                // payment branch.
                holder.title2Text.setText("买单金额/元");
                holder.title3Text.setText("买单次数/次");
                // The payment total is formatted as money; the payment count below is shown as it
                // arrives.
                if (!TextUtils.isEmpty(bean.data.all_pay_money)) {
                    holder.data2Text.setText(FormatUtils.formatMoney(bean.data.all_pay_money));
                } else {
                    holder.data2Text.setText("0");
                }
                if (!TextUtils.isEmpty(bean.data.all_pay_amount)) {
                    holder.data3Text.setText(bean.data.all_pay_amount);
                } else {
                    holder.data3Text.setText("0");
                }
                // Payment-amount change, shown in column 2 by the same sign rule.
                if (Float.valueOf(bean.data.pay_money_percent) > 0) {
                    holder.compare2Text.setText(bean.data.pay_money_percent + "%");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.data.pay_money_percent) < 0) {
                    holder.compare2Text.setText(bean.data.pay_money_percent.replaceAll("-", "") + "%");
                    holder.compare2Text.setTextColor(-16666826);
                    holder.compare2Icon.setVisibility(View.VISIBLE);
                    holder.compare2Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare2Text.setText("--");
                    holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare2Icon.setVisibility(View.GONE);
                }
                // Payment-count change, shown in column 3 by the same sign rule.
                if (Float.valueOf(bean.data.pay_amount_percent) > 0) {
                    holder.compare3Text.setText(bean.data.pay_amount_percent + "%");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_red));
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_up);
                } else if (Float.valueOf(bean.data.pay_amount_percent) < 0) {
                    holder.compare3Text.setText(bean.data.pay_amount_percent.replaceAll("-", "") + "%");
                    holder.compare3Text.setTextColor(-16666826);
                    holder.compare3Icon.setVisibility(View.VISIBLE);
                    holder.compare3Icon.setImageResource(R.mipmap.data_down);
                } else {
                    holder.compare3Text.setText("--");
                    holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                    holder.compare3Icon.setVisibility(View.GONE);
                }
            } else {
                // Empty payment fallback. It keeps the same hidden divider and box and resets only
                // columns 2 and 3.
                holder.divider.setVisibility(View.GONE);
                holder.boxLayout.setVisibility(View.GONE);
                holder.typeImage.setImageResource(R.mipmap.paymoney);
                holder.nameText.setText("买单金额");
                holder.chartNameText.setText("买单金额趋势图");
                holder.lineChart.setValueDecimalNum(2);
                holder.lineChart.setMyLineChartData(dateList, valueList);
                holder.title2Text.setText("买单金额/元");
                holder.title3Text.setText("买单次数/次");
                holder.data2Text.setText("0");
                holder.data3Text.setText("0");
                holder.compare2Text.setText("--");
                holder.compare2Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare2Icon.setVisibility(View.GONE);
                holder.compare3Text.setText("--");
                holder.compare3Text.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.compare3Icon.setVisibility(View.GONE);
            }
        }

        // Runs for every position, after the branch. All three day labels get the same text, taken
        // from the bean's today field: a value that converts to 1 gives the fixed "较前天" label.
        if (FormatUtils.toInt(bean.today) == 1) {
            holder.day1Text.setText("较前天");
            holder.day2Text.setText("较前天");
            holder.day3Text.setText("较前天");
        } else {
            // Any other value is placed into the label as it arrives. For example, today = "7"
            // gives "较上7天". The text is built from the original string, not from the converted
            // int.
            holder.day1Text.setText("较上" + bean.today + "天");
            holder.day2Text.setText("较上" + bean.today + "天");
            holder.day3Text.setText("较上" + bean.today + "天");
        }
    }
}
