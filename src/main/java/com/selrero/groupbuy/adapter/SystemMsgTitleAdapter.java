/*
 * Shows the message category tabs. Each bind reads one SystemMsgBean.ListBean's name, isClick and
 * isRead, and from them sets the title colour, the underline and the unread dot. The click
 * listener is attached once per holder, while the row position is stored on the item view at each
 * bind.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * The tab strip of the message categories: the picked tab (isClick) is underlined in the theme
 * colour, an unread one (isRead 0) has a dot. A tap reports the tab.
 */
public class SystemMsgTitleAdapter extends RecyclerAdapter<SystemMsgBean.ListBean, SystemMsgTitleAdapter.TitleHolder> {

    public SystemMsgTitleAdapter(Context context, List<SystemMsgBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(context, R.layout.item_system_msg_title);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // The position tag is renewed on every bind because a recycled holder would otherwise
        // still carry the row it showed before.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        SystemMsgBean.ListBean bean = data.get(position);
        holder.titleText.setText(bean.name);
        holder.titleText.setTextColor(context.getResources().getColor(bean.isClick ? R.color.theme_focus : R.color.theme_text));
        // INVISIBLE rather than GONE keeps the underline's layout space, so picking a tab does not
        // change the row's size.
        holder.lineView.setVisibility(bean.isClick ? View.VISIBLE : View.INVISIBLE);
        // Only isRead 0 shows the dot. Any other value hides it, and GONE frees its space.
        holder.unreadView.setVisibility(bean.isRead == 0 ? View.VISIBLE : View.GONE);
    }

    public class TitleHolder extends RecyclerHolder {
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        View lineView = itemView.findViewById(R.id.v_line);
        View unreadView = itemView.findViewById(R.id.v_unread);

        public TitleHolder(Context context, int layoutId) {
            super(context, layoutId);
            // Only the listener is set here; which tab was tapped comes from the tag written in
            // onBindViewHolder.
            ViewTagUtils.setClickListener(itemView, SystemMsgTitleAdapter.this.getOnClickListener());
        }
    }
}
