/*
 * Lists system message categories. Each row shows the category icon and name, the text and time of
 * its latest message, and an unread dot. The position tag set on each bind lets the shared click
 * listener, attached once per holder, report which category was tapped.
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
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 系统消息分类适配器: icon, name, latest message and its time, a dot while unread (isRead 0).
 * A tap reports the row.
 */
public class SystemMsgAdapter extends RecyclerAdapter<SystemMsgBean.ListBean, SystemMsgAdapter.SystemMsgHolder> {
    public SystemMsgAdapter(Context context, List<SystemMsgBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public SystemMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMsgHolder(context, R.layout.item_system_msg);
    }

    @Override
    public void onBindViewHolder(SystemMsgHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        SystemMsgBean.ListBean bean = data.get(position);
        holder.nameText.setText(bean.name);
        // A category with no message shows empty content rather than failing on the null.
        holder.contentText.setText(bean.message == null ? "" : bean.message.content);
        // Time falls back to the category's own time when there is no message, so the time field
        // is always filled from one of the two.
        holder.timeText.setText(FormatUtils.formatTime(bean.message == null ? bean.time : bean.message.time));
        // The dot shows only for isRead 0; any other value, such as 1, hides it.
        holder.unreadView.setVisibility(bean.isRead == 0 ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(holder.iconImage, bean.img, R.mipmap.defult_fail, R.mipmap.defult_fail);
    }

    /**
     * The views are looked up once when the holder is created, not on every bind.
     */
    public class SystemMsgHolder extends RecyclerHolder {
        ImageView iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
        View unreadView = itemView.findViewById(R.id.v_unread);
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        TextView contentText = (TextView) itemView.findViewById(R.id.tv_content);

        public SystemMsgHolder(Context context, int layoutId) {
            super(context, layoutId);
            ViewTagUtils.setClickListener(itemView, SystemMsgAdapter.this.getOnClickListener());
        }
    }
}
