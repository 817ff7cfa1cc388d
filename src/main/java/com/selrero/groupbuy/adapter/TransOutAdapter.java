/*
 * Lists transfer-out records on the zenrofen BaseRecyclerAdapter using R.layout.item_transout.
 * Every row gets the same fixed type label, the record's time formatted with a full date-time
 * pattern, and the fee to two decimals behind a minus sign.
 */
package com.selrero.groupbuy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.TransoutListBean;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TransOutAdapter extends BaseRecyclerAdapter<TransoutListBean.ListBeanX.ListBean> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    public TransOutAdapter(@android.support.annotation.NonNull List<TransoutListBean.ListBeanX.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_transout;
    }

    public void bindHolder(final BaseRecyclerViewHolder holder, final int position) {
        holder.setText(R.id.tv_trans_type, "转出到钱包余额");
        holder.setText(R.id.tv_time, FormatUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", items.get(position).time));
        holder.setText(R.id.tv_money, "-" + FormatUtils.formatDecimal(items.get(position).fees, 2));
        // A new listener is created on every bind and captures this bind's position; clicks on the
        // root view go to the base class's config.onItemClick.
        holder.findView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.onItemClick(v, position);
            }
        });
    }
}
