/*
 * Binds RevenueRecordBean.ListBean revenue records into RecyclerView rows of title, time, amount
 * and note, with a divider under every row except the last. The whole row is clickable: the holder
 * attaches the adapter's shared listener to itemView once, and each bind re-tags itemView with its
 * position.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.RevenueRecordBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class RevenueRecordAdapter extends RecyclerAdapter {
    public RevenueRecordAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RevenueRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RevenueRecordHolder createHolder(ViewGroup parent, int viewType) {
        return new RevenueRecordHolder(context, R.layout.item_revenue_record);
    }

    public void bindHolder(RevenueRecordHolder holder, int position) {
        // Tagged before the null check, so the row tag always reflects the current position, even
        // for a null record.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        RevenueRecordBean.ListBean record = (RevenueRecordBean.ListBean) data.get(position);
        if (record != null) {
            holder.title.setText(record.title);
            holder.time.setText(record.time);
            holder.money.setText(record.fees);
            // The note field fills the view held as type. Fees and time are shown as given, with
            // no formatting.
            holder.type.setText(record.note);
            // The divider is set both ways because a recycled holder may have been the last row
            // before. In a 5-item list only position 4 hides it.
            if (position == data.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public class RevenueRecordHolder extends RecyclerHolder {
        TextView title;
        TextView time;
        TextView money;
        TextView type;
        View divider;

        public RevenueRecordHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            divider = itemView.findViewById(R.id.v_line);
            ViewTagUtils.setClickListener(itemView, RevenueRecordAdapter.this.getOnClickListener());
        }
    }
}
