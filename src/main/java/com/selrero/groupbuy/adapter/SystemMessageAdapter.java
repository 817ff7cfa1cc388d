/*
 * Shows system messages as rows with an image, title, content and a formatted time; when the time
 * is missing, its space is kept but left blank. Click and long-click listeners are both attached
 * to the whole row in the holder constructor. Because the long-click listener is read only there,
 * holders created before setLongListener never get one. Each bind also passes the row position to
 * ViewTagUtils.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 系统消息，列表 适配器
 */
public class SystemMessageAdapter extends RecyclerAdapter<SystemBean.ListBean,SystemMessageAdapter.SystemMessageHolder>{
    /**
     * This is null until setLongListener is called, and rows made while it is null get no
     * long-click handler.
     */
    private ViewTagUtils.OnTagLongClickListener longListener;

    /** Set it before the list shows rows, like the click listener. */
    public void setLongListener(ViewTagUtils.OnTagLongClickListener longListener) {
        // Only stores the listener. Holders that already exist are not updated, because the holder
        // constructor is the only place that reads it.
        this.longListener = longListener;
    }

    @Override
    public void onBindViewHolder(SystemMessageHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SystemMessageAdapter(Context context, List<SystemBean.ListBean> data) {
        super(context, data);
    }

    public SystemMessageHolder createHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(context, R.layout.item_system1);
    }

    public void bindHolder(SystemMessageHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        SystemBean.ListBean bean = data.get(position);
        if (bean!=null){
            // The same loading resource is given for both of the last two ImageLoader arguments.
            ImageLoader.loadImage(holder.image, bean.getIcon(), R.mipmap.img_loading_default, R.mipmap.img_loading_default);
            holder.contentText.setText(bean.getContent());
            holder.titleText.setText(bean.getTitle());
            // TextUtils.isEmpty covers both null and "".
            if (!TextUtils.isEmpty(bean.getTime())){
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(FormatUtils.formatByPattern("yyyy-MM-dd HH:mm:ss",bean.getTime()));
            } else {
                // INVISIBLE rather than GONE keeps the time's space, so rows keep the same layout
                // with or without a time.
                holder.timeText.setVisibility(View.INVISIBLE);
            }

        }
    }

    public class SystemMessageHolder extends  RecyclerHolder{
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        TextView contentText = (TextView) itemView.findViewById(R.id.tv_content);
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        ImageView image = (ImageView) itemView.findViewById(R.id.item_image);
        ImageView deleteIcon = (ImageView) itemView.findViewById(R.id.iv_detele);
        public SystemMessageHolder(Context context, int layoutId) {
            super(context, layoutId);
            ViewTagUtils.setClickListener(itemView,SystemMessageAdapter.this.getOnClickListener());
            // setOnLongClickListener accepts an OnTagLongClickListener, so it must be a
            // View.OnLongClickListener. The null check leaves the row without a handler when none
            // was set.
            if (longListener != null) itemView.setOnLongClickListener(longListener);
        }
    }
}
