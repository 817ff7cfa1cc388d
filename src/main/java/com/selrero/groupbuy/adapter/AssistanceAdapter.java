/*
 * Renders assistance tasks in a RecyclerView, each row showing an image, a name, a remark and a
 * status badge. createHolder builds holders from R.layout.item_assistance, and each holder
 * attaches the adapter's shared click listener when it is created. bindHolder records the position
 * on the item view, then fills the views from the AssistanceBean.TaskBean at that position. The
 * badge has two looks chosen by is_finish, each setting its color, background and text together.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.AssistanceBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class AssistanceAdapter extends RecyclerAdapter {

    public AssistanceAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AssistanceHolder assistanceHolder = (AssistanceHolder) holder;
        bindHolder(assistanceHolder, position);
    }

    public class AssistanceHolder extends RecyclerHolder {

        ImageView logoImage = (ImageView) itemView.findViewById(R.id.ivImage);
        TextView titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        TextView contentText = (TextView) itemView.findViewById(R.id.tvContent);
        TextView typeText = (TextView) itemView.findViewById(R.id.tvType);

        public AssistanceHolder(Context context, int viewType) {
            super(context, viewType);
            ViewTagUtils.setClickListener(itemView, AssistanceAdapter.this.getOnClickListener());
        }
    }

    public AssistanceHolder createHolder(ViewGroup parent, int viewType) {
        AssistanceHolder holder = new AssistanceHolder(context, R.layout.item_assistance);
        return holder;
    }

    public void bindHolder(final AssistanceHolder holder, final int position) {

        // This is set before the null check, so clicking a row with a null entry still reports the
        // right position.
        ViewTagUtils.setGroupPosition(holder.itemView, position);

        // Every element of the untyped list must be a TaskBean, or this cast throws
        // ClassCastException.
        AssistanceBean.TaskBean item = (AssistanceBean.TaskBean) data.get(position);
        if (item != null) {
            holder.titleText.setText(item.name);
            holder.contentText.setText(item.remark);
            ImageLoader.load(holder.logoImage, item.img, R.mipmap.defult_fail, R.mipmap.defult_fail);

            // Only is_finish == 0 gets the first look; any other value, such as 1 or -1, gets the
            // second. Both branches reset color, background and text, so a recycled row never
            // keeps the other state's style.
            if (item.is_finish == 0) {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.theme_focus));
                holder.typeText.setBackgroundResource(R.drawable.border_text_shape);
                holder.typeText.setText("进行中");
            } else {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.theme_white));
                holder.typeText.setBackgroundResource(R.drawable.shape_order_text_foucs);
                holder.typeText.setText("已完成");
            }

        }
    }
}
