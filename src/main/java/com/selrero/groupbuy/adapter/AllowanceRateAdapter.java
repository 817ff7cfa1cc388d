/*
 * Shows allowance rate options in a RecyclerView, each row giving a rate, its standard and a check
 * image that follows the row's selected flag. createHolder builds holders from
 * R.layout.item_allowance_rate, and each holder registers the adapter's shared click listener.
 * bindHolder tags the item view with its position for that listener, then fills and colors the
 * row. The mode value set through setMode changes only the text colors; the check image depends on
 * selected alone.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.AllowanceRateBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class AllowanceRateAdapter extends RecyclerAdapter<AllowanceRateBean.ListBean, RecyclerView.ViewHolder> {

    /**
     * Defaults to 0, so until setMode is called rows use selection-based coloring; it is read at
     * bind time.
     */
    private int mode;

    public AllowanceRateAdapter(Context context, List<AllowanceRateBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AllowanceRateHolder viewHolder = (AllowanceRateHolder) holder;
        bindHolder(viewHolder, position);
    }

    class AllowanceRateHolder extends RecyclerHolder {

        private TextView rateText = (TextView) itemView.findViewById(R.id.tv_rate);
        private TextView contentText = (TextView) itemView.findViewById(R.id.tv_content);
        private ImageView checkImage = (ImageView) itemView.findViewById(R.id.rb_check);

        public AllowanceRateHolder(Context context, int viewType) {
            super(context, viewType);
            ViewTagUtils.setClickListener(itemView, AllowanceRateAdapter.this.getOnClickListener());
        }
    }

    public AllowanceRateHolder createHolder(ViewGroup parent, int viewType) {
        AllowanceRateHolder holder = new AllowanceRateHolder(context, R.layout.item_allowance_rate);
        return holder;
    }

    public void bindHolder(final AllowanceRateHolder holder, final int position) {
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        holder.rateText.setText(data.get(position).remittal);
        holder.contentText.setText(data.get(position).standard);
        // In mode 1 every row is drawn as active, otherwise only the selected one
        if (mode != 1) {
            // Only selected == 1 counts here, while the image below tests selected == 0. A row
            // with selected 2 is therefore drawn with light text but the checked image.
            if (data.get(position).selected == 1) {
                holder.rateText.setTextColor(context.getResources().getColor(R.color.theme_text));
                holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text));
            } else {
                holder.rateText.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text_light));
            }
        } else {
            holder.rateText.setTextColor(context.getResources().getColor(R.color.theme_text));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.theme_text));
        }

        // Any value other than 0 shows the checked image, so for the icon selected acts as a zero
        // or non-zero flag.
        if (data.get(position).selected == 0) {
            holder.checkImage.setImageResource(R.mipmap.img_blue_big_normal);
        } else {
            holder.checkImage.setImageResource(R.mipmap.img_blue_big_checked);
        }
    }

    /**
     * Only stores the value; rows already on screen keep their colors until they are bound again,
     * for example after the adapter is notified of a change.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
