/*
 * Lists per-day task progress in item_one_day_sale rows, each showing a date and a percentage
 * computed from task_percent. Every row is tagged with its position through ViewTagUtils and uses
 * the adapter's shared click listener, which is fixed when the holder is built.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TaskBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class OneDaySaleAdapter extends RecyclerAdapter<TaskBean.TaskBeanInfo, OneDaySaleAdapter.OneDaySaleHolder> {
    public OneDaySaleAdapter(Context context, List<TaskBean.TaskBeanInfo> data) {
        super(context, data);
    }

    @Override
    public OneDaySaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OneDaySaleHolder holder, int position) {
        bindHolder(holder, position);
    }

    public OneDaySaleHolder createHolder(ViewGroup parent, int viewType) {
        return new OneDaySaleHolder(context, R.layout.item_one_day_sale);
    }


    public void bindHolder(OneDaySaleHolder holder, int position) {
        // The position is tagged before the null check, so the tag stays current even for a null
        // bean.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        TaskBean.TaskBeanInfo bean = data.get (position);
        if(bean != null){
            holder.dateText.setText(bean.date);
            // task_percent is a fraction held as a string. It is multiplied by "100" at scale 2
            // before formatting, so "0.456" becomes 45.60, and FormatUtils.formatDecimal output
            // then gets a "%" suffix.
            holder.progressText.setText(FormatUtils.formatDecimal(BigDecimalUtils.multiplyStringScaled(bean.task_percent,"100" ,2)) + "%");
        }
    }

    public class OneDaySaleHolder extends RecyclerHolder {
        TextView dateText;
        TextView progressText;
        View divider;
        public OneDaySaleHolder(Context context, int itemLayoutId) {
            super(context, itemLayoutId);

            dateText = (TextView) itemView.findViewById(R.id.tv_time);

            progressText = (TextView) itemView.findViewById(R.id.tv_progress);

            divider = itemView.findViewById(R.id.view);

            // Attaches whatever getOnClickListener returns when this holder is created.
            ViewTagUtils.setClickListener(itemView,OneDaySaleAdapter.this.getOnClickListener());
        }
    }
}
