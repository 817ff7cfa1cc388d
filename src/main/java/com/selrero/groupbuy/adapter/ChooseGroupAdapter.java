/*
 * Shows selectable group-buy offers as cards with photo, title, price, date range and an expiry
 * badge. Binding tags each row with its position, and the holder attaches the adapter's shared
 * click listener, so clicks resolve to a list index. The bean's is0verdue and isClick flags carry
 * state between this adapter and its caller: binding sets the first, and the second decides
 * whether a selected row shows its dividers.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ChooseGroupBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class ChooseGroupAdapter extends RecyclerAdapter<ChooseGroupBean.ListBean, ChooseGroupAdapter.ChooseGroupHolder>
{
	public ChooseGroupAdapter(Context context, List<ChooseGroupBean.ListBean> data)
	{
		super(context, data);
	}

    @Override
    public ChooseGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseGroupHolder(context, R.layout.item_choose_group);
    }

    @Override
    public void onBindViewHolder(ChooseGroupHolder holder, int position) {
        // Stores the position on the row so the shared click listener set in the holder
        // constructor can find which bean was tapped.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        ChooseGroupBean.ListBean bean = data.get(position);
        if (bean != null) {
            holder.titleView.setText(bean.title);
            // Prefixes the yen sign to the group price formatted by FormatUtils.formatDecimal with
            // argument 1.
            holder.priceView.setText("\u00a5" + FormatUtils.formatDecimal(bean.tuan_price + "", 1));
            holder.timeView.setText(bean.bg_date + "至" + bean.end_date);
            long time = FormatUtils.dateToMillis(bean.end_date);
            long systemTime = System.currentTimeMillis();
            // groups ending within the next seven days are flagged
            if (time - systemTime < 1000 * 60 * 60 * 24 * 7 && time - systemTime > 0) {
                // Written back into the bean so code holding the list can read the result of this
                // check.
                bean.is0verdue = true;
                holder.expireIcon.setVisibility(View.VISIBLE);
            }
            else {
                bean.is0verdue = false;
                holder.expireIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadImageWithPlaceholder(holder.photoView, bean.photo, R.mipmap.defult_fail, R.mipmap.defult_fail);
            // isClick marks the chosen group; it is set outside this adapter and read on each
            // bind.
            if (bean.isClick) {
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }
            else {
                holder.topDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    public class ChooseGroupHolder extends RecyclerHolder
    {
        /**
         * Field initializers run after the RecyclerHolder constructor, so itemView already holds
         * the inflated layout here.
         */
        ImageView photoView = itemView.findViewById(R.id.iv_photo);
        ImageView expireIcon = itemView.findViewById(R.id.iv_time);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        TextView typeView = itemView.findViewById(R.id.tv_type);
        TextView timeView = itemView.findViewById(R.id.tv_time);
        TextView priceView = itemView.findViewById(R.id.tv_price);
        View topDivider = itemView.findViewById(R.id.v_top);
        View bottomDivider = itemView.findViewById(R.id.v_bottom);

        public ChooseGroupHolder(Context context, int layoutId)
        {
            super(context, layoutId);
            ViewTagUtils.setClickListener(itemView, ChooseGroupAdapter.this.getOnClickListener());
        }
    }
}
