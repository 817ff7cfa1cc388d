/*
 * Fills item_share_list rows with a share record's phone and formatted time, then picks a status
 * label and text colours from the record's attestation value. Only the value 6 takes the first
 * branch. Any other value gets the second label and one shared colour for all three texts.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ShareBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 分享，列表，适配器
 */
public class ShareAdapter extends RecyclerAdapter<ShareBean.ListBean,ShareAdapter.ShareHolder>{

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShareAdapter(Context context, List<ShareBean.ListBean> data) {
        super(context, data);
    }

    /**
     * parent and viewType are unused, so all rows share one layout.
     */
    public ShareHolder createHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(context, R.layout.item_share_list);
    }

    public void bindHolder(ShareHolder holder, int position) {
        // A null entry leaves the holder's views exactly as the previous row left them.
        ShareBean.ListBean bean = data.get(position);
        if (bean!=null){
            holder.phoneText.setText(bean.phone);
            holder.timeText.setText(FormatUtils.formatTime(bean.time));
            // Each branch sets all three colours and the label, so a recycled row never keeps the
            // other state. For example, attestation 5 takes the else branch.
            if (bean.attestation==6){
                // Colours are opaque ARGB literals with an alpha of 0xff.
                holder.phoneText.setTextColor(0xff3b3b3b);
                holder.timeText.setTextColor(0xff3b3b3b);
                holder.statusText.setTextColor(0xfff74547);
                holder.statusText.setText("已完成");
            } else {
                holder.phoneText.setTextColor(0xff939393);
                holder.timeText.setTextColor(0xff939393);
                holder.statusText.setTextColor(0xff939393);
                holder.statusText.setText("未完成");
            }
        }

    }

    /**
     * The holder only looks up its three text views; no click listener is attached to these rows.
     */
    public class ShareHolder extends RecyclerHolder {
        TextView phoneText=(TextView) itemView.findViewById(R.id.tv_phone);
        TextView statusText=(TextView) itemView.findViewById(R.id.tv_type);
        TextView timeText=(TextView) itemView.findViewById(R.id.tv_time);
        public ShareHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
