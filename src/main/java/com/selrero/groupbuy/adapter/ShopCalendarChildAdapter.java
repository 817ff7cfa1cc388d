/*
 * Shows the entries of one calendar day group as rows with a time and earnings. A roll-out part
 * and a first line appear only when their strings are non-empty, and the last row hides its
 * divider. Tapping the main area opens RevenueRecordActivty with the entry's ymd and time as
 * extras; tapping the roll-out part opens TransOutRecordActivity with no extras. Both listeners
 * are rebuilt on each bind because they capture the bean of the row being shown.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShopCalendarBean;
import com.selrero.groupbuy.ui.activities.RevenueRecordActivty;
import com.selrero.groupbuy.ui.activities.TransOutRecordActivity;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 商家数据，子列表适配器
 */
public class ShopCalendarChildAdapter extends RecyclerAdapter<ShopCalendarBean.ListBean,ShopCalendarChildAdapter.ShopCalendarChildHolder>{

    @Override
    public void onBindViewHolder(ShopCalendarChildHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopCalendarChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopCalendarChildAdapter(Context context, List<ShopCalendarBean.ListBean> data) {
        super(context, data);
    }

    /**
     * parent and viewType are unused, so every entry uses the same child layout.
     */
    public ShopCalendarChildHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopCalendarChildHolder(context, R.layout.item_child_shop_canlendar);
    }

    public void bindHolder(ShopCalendarChildHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's bean.
        final ShopCalendarBean.ListBean bean = data.get(position);
        if (bean!=null){
            holder.timeText.setText(bean.time);
            holder.earningsText.setText(bean.earnings);

            // TextUtils.isEmpty is true for both null and "", so either one hides the roll-out
            // part.
            if (!TextUtils.isEmpty(bean.roll_out)){
                holder.rollOutLayout.setVisibility(View.VISIBLE);
                holder.rollOutText.setText(bean.roll_out);
            } else {
                holder.rollOutLayout.setVisibility(View.GONE);
            }

            // The first line follows the same rule: it is hidden when the string is null or empty.
            if (!TextUtils.isEmpty(bean.first)){
                holder.firstText.setVisibility(View.VISIBLE);
                holder.firstText.setText(bean.first);
            } else {
                holder.firstText.setVisibility(View.GONE);
            }

            // For example, with 3 entries, positions 0 and 1 show the divider and position 2 hides
            // it.
            if (position==data.size()-1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the one a recycled holder had, so a tap opens the record of
            // the row now shown, not an earlier one.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,RevenueRecordActivty.class);
                    intent.putExtra("intent_data",bean.ymd);
                    intent.putExtra("intent_type",bean.time);
                    context.startActivity(intent);
                }
            });
            // This is set even when the roll-out part is GONE. A GONE view takes no taps, so it
            // only fires for rows that have roll_out text.
            holder.rollOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,TransOutRecordActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class ShopCalendarChildHolder extends  RecyclerHolder {
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_day);
        TextView earningsText = (TextView) itemView.findViewById(R.id.tv_earnings);
        TextView rollOutText = (TextView) itemView.findViewById(R.id.tv_roll_out);
        RelativeLayout rollOutLayout=(RelativeLayout) itemView.findViewById(R.id.rl_roll_out);
        RelativeLayout clickLayout=(RelativeLayout) itemView.findViewById(R.id.rl);
        View divider = itemView.findViewById(R.id.v_line);
        TextView firstText = (TextView) itemView.findViewById(R.id.tv_first);
        public ShopCalendarChildHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
