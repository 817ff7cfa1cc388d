/*
 * Binds each activity entry of a list to an item_action row, showing the bean's title, description
 * and image, and showing the bottom section only when the bean's isClick flag is true. Views are
 * looked up once per holder. The adapter's click listener is attached to three areas of each row,
 * each paired with its own number. On every bind, the row position is handed to ViewTagUtils for
 * those same three areas, so the listener is wired once while the position follows whichever row
 * the holder now shows.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ActionBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 活动列表适配器
 */
public class ActionAdapter extends RecyclerAdapter<ActionBean.ListBean,ActionAdapter.ActionHolder>{

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ActionAdapter(Context context, List<ActionBean.ListBean> data) {
        super(context, data);
    }

    /**
     * parent and viewType are ignored, so every row uses R.layout.item_action.
     */
    public ActionHolder createHolder(ViewGroup parent, int viewType) {
        return new ActionHolder(context,R.layout.item_action);
    }

    public void bindHolder(ActionHolder holder, int position) {

        // Positions are passed here on each bind, not in the holder, because a recycled holder is
        // rebound to other rows.
        ViewTagUtils.setGroupPosition(holder.topLayout,position);
        ViewTagUtils.setGroupPosition(holder.applyLayout,position);
        ViewTagUtils.setGroupPosition(holder.actionLayout,position);

        ActionBean.ListBean bean = data.get(position);
        if (bean!=null){
            holder.titleText.setText(bean.title);
            holder.contentText.setText(bean.describe);
            ImageLoader.loadImage(holder.photo,bean.image,R.mipmap.defult_fail,R.mipmap.defult_fail);
            // Both branches set the visibility, since a recycled holder may still carry the state
            // of the row it showed before.
            if (bean.isClick){
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * This is an inner (non-static) class, so it can reach ActionAdapter.this. Field initializers
     * run only after super(context, layoutId) returns, so the lookups below use the itemView that
     * constructor leaves.
     */
    public class ActionHolder extends  RecyclerHolder{
        ImageView photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        TextView contentText = (TextView) itemView.findViewById(R.id.tv_content);
        RelativeLayout topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
        LinearLayout bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        RelativeLayout applyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_apply);
        RelativeLayout actionLayout=(RelativeLayout) itemView.findViewById(R.id.rl_action);
        public ActionHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is read from the adapter once, when the holder is created. The three
            // areas pass 256, 259 and 257 with the same listener.
            ViewTagUtils.setClickListenerWithPosition(topLayout,ActionAdapter.this.getOnClickListener(),256);
            ViewTagUtils.setClickListenerWithPosition(applyLayout,ActionAdapter.this.getOnClickListener(),259);
            ViewTagUtils.setClickListenerWithPosition(actionLayout,ActionAdapter.this.getOnClickListener(),257);
        }
    }

}
