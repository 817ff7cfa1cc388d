/*
 * Lists points records, showing each record's note, the points gained and a formatted date.
 * onCreateViewHolder inflates the item_jifen layout through createHolder, and onBindViewHolder
 * fills it from the JiFenBean.ListBean at that position.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.JiFenBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class PointsAdapter extends RecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PointsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PointsAdapter(Context context, List list) {
        super(context, list);
    }

    public PointsHolder createHolder(ViewGroup parent, int type) {
        return new PointsHolder(context, R.layout.item_jifen);
    }


    public void bindHolder(PointsHolder holder, int position) {
        // Every element of data must be a JiFenBean.ListBean or null. A null element leaves the
        // row as it was.
        JiFenBean.ListBean bean = (JiFenBean.ListBean) data.get(position);
        if (bean != null) {
            holder.title.setText(bean.note);
            // A "+" is always put in front, so an integral of 20 shows as "+20".
            holder.num.setText("+"+bean.integral);
            // The raw time is turned into display text by FormatUtils.formatDate.
            holder.time.setText(FormatUtils.formatDate(bean.time));
        }
    }

    public class PointsHolder extends RecyclerHolder {
        TextView title = (TextView) itemView.findViewById(R.id.tv_title);
        TextView time = (TextView) itemView.findViewById(R.id.tv_time);
        TextView num = (TextView) itemView.findViewById(R.id.tv_num);



        public PointsHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
