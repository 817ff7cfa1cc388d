/*
 * Binds the list of group-buy items to rows of item_tab_manager. Each row shows the title, the
 * price in yuan, the expiry date and a state label, plus either an operation bar with edit, delay
 * and take-offline buttons or a tag layout. A holder is built once per row view and wires its
 * three buttons to the adapter's shared click listener; every bind then stamps the row's position
 * on them and picks the state branch. Data entries must be TuanListBean.ListBean.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class TuanListAdapter extends RecyclerAdapter {

    public TuanListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are not used; every row is built from the same layout with the
        // adapter's context.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only makes TabManagerHolder instances.
        TabManagerHolder viewHolder = (TabManagerHolder) holder;
        bindHolder(viewHolder, position);
    }

    public class TabManagerHolder extends RecyclerHolder {

        /**
         * These initialisers run after the super constructor returns, so they rely on it having
         * already set itemView to the inflated layout.
         */
        View guoqiView = itemView.findViewById(R.id.viewGuoqi);
        ViewGroup layoutTag = (ViewGroup) itemView.findViewById(R.id.layoutTag);
        ViewGroup layoutOperate = (ViewGroup) itemView.findViewById(R.id.layoutOperate);
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        TextView moneyText = (TextView) itemView.findViewById(R.id.tv_money);
        TextView timeTypeText = (TextView) itemView.findViewById(R.id.tv_timeType);
        TextView typeText = (TextView) itemView.findViewById(R.id.tv_type);
        TextView downText = (TextView) itemView.findViewById(R.id.tv_down);
        TextView delayText = (TextView) itemView.findViewById(R.id.tv_delay);
        TextView editText = (TextView) itemView.findViewById(R.id.tv_edit);

        public TabManagerHolder(Context context, int layoutId) {
            super(context, layoutId);
            // 259: edit, 260: delay, 261: take offline
            ViewTagUtils.setClickListenerWithPosition(editText, TuanListAdapter.this.getOnClickListener(), 259);
            ViewTagUtils.setClickListenerWithPosition(delayText, TuanListAdapter.this.getOnClickListener(), 260);
            ViewTagUtils.setClickListenerWithPosition(downText, TuanListAdapter.this.getOnClickListener(), 261);
        }
    }

    public TabManagerHolder createHolder(ViewGroup parent, int viewType) {
        TabManagerHolder holder = new TabManagerHolder(context, R.layout.item_tab_manager);
        return holder;
    }

    public void bindHolder(final TabManagerHolder holder, final int position) {

        // The listeners were attached once when the holder was created, so the current position is
        // stamped on every bind to match the row a reused holder now shows.
        ViewTagUtils.setGroupPosition(holder.editText, position);
        ViewTagUtils.setGroupPosition(holder.delayText, position);
        ViewTagUtils.setGroupPosition(holder.downText, position);

        TuanListBean.ListBean item = (TuanListBean.ListBean) data.get(position);
        if (item != null) {
            holder.nameText.setText(item.title);
            // formatMoney reads the price as cents: 1250 shows as ￥12.50, and a missing or
            // non-numeric price as ￥0.00.
            holder.moneyText.setText("￥" + FormatUtils.formatMoney(item.tuan_price));
            // Both layouts are reset on each bind because holders are reused; only the last branch
            // overrides these defaults.
            holder.layoutOperate.setVisibility(View.VISIBLE);
            holder.layoutTag.setVisibility(View.GONE);
            holder.guoqiView.setVisibility(item.tuan_status == 1 ? View.VISIBLE : View.GONE);

            // status 1 is checked first, so an online item shows as 已上线 (online) with its buttons
            // whatever its audit value; after that, audit 2 means review failed, audit 1 offline,
            // and anything else unreviewed.
            if (item.status == 1) {
                holder.timeTypeText.setText("过期时间：");
                // formatDate takes Unix seconds, 13-digit milliseconds or a date text and gives
                // yyyy-MM-dd, or an empty string when end_date is no time.
                holder.timeText.setText(FormatUtils.formatDate(item.end_date));
                holder.typeText.setText("已上线");
                holder.downText.setVisibility(View.VISIBLE);
                holder.delayText.setVisibility(View.VISIBLE);
                holder.editText.setText("编辑");
            } else if (item.audit == 2) {
                holder.timeTypeText.setText("过期时间：");
                holder.timeText.setText(FormatUtils.formatDate(item.end_date));
                holder.typeText.setText("审核失败");
                // Delay and take-offline are hidden, and edit becomes 重新上线 (back online).
                holder.downText.setVisibility(View.GONE);
                holder.delayText.setVisibility(View.GONE);
                holder.editText.setText("重新上线");
            } else if (item.audit == 1) {
                holder.typeText.setText("已下线");
                holder.timeTypeText.setText("过期时间：");
                holder.timeText.setText(FormatUtils.formatDate(item.end_date));
                holder.typeText.setText("已下线");
                holder.downText.setVisibility(View.GONE);
                holder.delayText.setVisibility(View.GONE);
                holder.editText.setText("重新上线");
            } else {
                holder.timeTypeText.setText("过期时间：");
                holder.timeText.setText(FormatUtils.formatDate(item.end_date));
                holder.typeText.setText("未审核");
                // An unreviewed item shows the tag layout instead of any buttons.
                holder.layoutOperate.setVisibility(View.GONE);
                holder.layoutTag.setVisibility(View.VISIBLE);
            }
        }
    }
}
