/*
 * Shows the user's activity applications as rows: title, price plus points, date range, photo, and
 * a status with up to two buttons. Each holder is built once and wires the adapter's shared click
 * listener to the row and both buttons. Each bind then re-tags those three views with the current
 * position and sets button text and visibility from the bean's status.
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
import com.selrero.groupbuy.model.bean.MyActionBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 我的活动列表适配器. Click ids: 256 the row, 258 the service button ("联系客服" or cancel),
 * 259 the apply button ("重新申请").
 */
public class MyActionAdapter extends RecyclerAdapter<MyActionBean.ListBean, MyActionAdapter.MyActionHolder> {

    public MyActionAdapter(Context context, List<MyActionBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public MyActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyActionHolder(context, R.layout.item_my_action);
    }

    /**
     * Status as ActionDetailsActivity reads it: 0 under review (it can be cancelled), 1 running (it
     * can be ended), 3 ended (it can be applied for again); any other status was refused (service
     * and re-application).
     */
    @Override
    public void onBindViewHolder(MyActionHolder holder, int position) {
        // Holders are recycled across positions, so all three clickable views are re-tagged on
        // every bind. Otherwise a click would report the row the holder last showed.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        ViewTagUtils.setGroupPosition(holder.serviceText, position);
        ViewTagUtils.setGroupPosition(holder.applyText, position);
        MyActionBean.ListBean bean = data.get(position);
        holder.titleText.setText(bean.title);
        // Price is yuan plus points, so an integral of 20 ends the text with "+20分".
        holder.priceText.setText("¥" + FormatUtils.formatPrice(bean.price) + "+" + bean.integral + "分");
        holder.timeText.setText(FormatUtils.formatDate(bean.start_date) + "至" + FormatUtils.formatDate(bean.end_date));
        ImageLoader.loadImage(holder.photo, bean.photo, R.mipmap.defult_fail, R.mipmap.defult_fail);
        // Every branch sets the visibility of both buttons, so a recycled row never keeps buttons
        // from its earlier status. Case 3 hides serviceText without changing its text.
        switch (bean.status) {
            case 0:
                holder.statusText.setText("审核中");
                holder.serviceText.setText("取消申请");
                holder.serviceText.setVisibility(View.VISIBLE);
                holder.applyText.setVisibility(View.GONE);
                break;
            case 1:
                holder.statusText.setText("进行中");
                holder.serviceText.setText("结束活动");
                holder.serviceText.setVisibility(View.VISIBLE);
                holder.applyText.setVisibility(View.GONE);
                break;
            case 3:
                holder.statusText.setText("已结束");
                holder.serviceText.setVisibility(View.GONE);
                holder.applyText.setText("重新申请");
                holder.applyText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.statusText.setText("未通过");
                holder.serviceText.setText("联系客服");
                holder.serviceText.setVisibility(View.VISIBLE);
                holder.applyText.setText("重新申请");
                holder.applyText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Field initializers run after the RecyclerHolder constructor returns, so itemView is already
     * inflated when these lookups run.
     */
    public class MyActionHolder extends RecyclerHolder {
        ImageView photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        TextView priceText = (TextView) itemView.findViewById(R.id.tv_price);
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        TextView statusText = (TextView) itemView.findViewById(R.id.tv_status);
        TextView serviceText = (TextView) itemView.findViewById(R.id.tv_service);
        TextView applyText = (TextView) itemView.findViewById(R.id.tv_apply);

        public MyActionHolder(Context context, int layoutId) {
            super(context, layoutId);
            // Listeners are attached once per holder; the row position comes from the tags set in
            // onBindViewHolder.
            ViewTagUtils.setClickListenerWithPosition(itemView, MyActionAdapter.this.getOnClickListener(), 256);
            ViewTagUtils.setClickListenerWithPosition(serviceText, MyActionAdapter.this.getOnClickListener(), 258);
            ViewTagUtils.setClickListenerWithPosition(applyText, MyActionAdapter.this.getOnClickListener(), 259);
        }
    }
}
