/*
 * Shows history entries, each with a week label and a date. Entries with isClick true get the
 * focus colour and a visible divider. On every bind, it also builds strings for today, yesterday
 * and the day before from the current clock. When the entry's year and date joined with "-" equal
 * one of them, the week label is replaced with the matching relative-day word.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TopHistoryBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 头部，历史适配器
 */
public class TopHistoryAdapter extends RecyclerAdapter<TopHistoryBean,TopHistoryAdapter.TopHistoryHolder>{

    @Override
    public void onBindViewHolder(TopHistoryHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public TopHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TopHistoryAdapter(Context context, List<TopHistoryBean> data) {
        super(context, data);
    }

    public TopHistoryHolder createHolder(ViewGroup parent, int viewType) {
        return new TopHistoryHolder(context, R.layout.item_top_history);
    }

    public void bindHolder(TopHistoryHolder holder, int position) {

        // The position is passed on each bind, since a recycled holder moves between entries.
        ViewTagUtils.setGroupPosition(holder.itemView,position);

        TopHistoryBean bean = data.get(position);
        if (bean!=null){
            holder.titleText.setText(bean.week);
            holder.dateText.setText(bean.date);

            // Both texts and the divider follow isClick, so every entry with isClick true is
            // highlighted and the others are not.
            holder.titleText.setTextColor(holder.itemView.getResources().getColor(bean.isClick?R.color.theme_focus:R.color.light_gary));
            holder.dateText.setTextColor(holder.itemView.getResources().getColor(bean.isClick?R.color.theme_focus:R.color.light_gary));
            holder.divider.setVisibility(bean.isClick?View.VISIBLE:View.GONE);

            // These strings are recomputed on each bind, so labels follow the clock, and a day is
            // taken as 86400000 ms. For example, a currentTime of 1000000000000 gives yesterday as
            // (1000000000000 - 86400000)/1000 = 999913600 seconds before formatting.
            long currentTime = System.currentTimeMillis();
            // 86400000*2 is 172800000, which is within int range, and it is widened to long when
            // subtracted from currentTime.
            String beforeYesterdayStr = FormatUtils.formatDate(String.valueOf((currentTime-86400000*2)/1000));
            String yesterdayStr = FormatUtils.formatDate(String.valueOf((currentTime-86400000)/1000));
            String todayStr = FormatUtils.formatDate(String.valueOf(currentTime/1000));

            // The relative labels apply only when the string built here exactly equals what
            // FormatUtils.formatDate returns.
            String payStr = bean.year+"-"+bean.date;
            // The checks run from today backwards. With no match, the title keeps the bean.week
            // text set above.
            if (payStr.equals(todayStr)){
                holder.titleText.setText("今天");
            } else if (payStr.equals(yesterdayStr)){
                holder.titleText.setText("昨天");
            }else if (payStr.equals(beforeYesterdayStr)){
                holder.titleText.setText("前天");
            }
        }

    }

    public class TopHistoryHolder extends RecyclerHolder {
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        TextView dateText = (TextView) itemView.findViewById(R.id.tv_date);
        View divider = itemView.findViewById(R.id.v_line);
        public TopHistoryHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is taken from the adapter once, when the holder is created.
            ViewTagUtils.setClickListener(itemView,TopHistoryAdapter.this.getOnClickListener());
        }
    }
}
