/*
 * Lists finance records with title, fees, time and note, and passes taps on a row's root view to
 * the listener set through setConfig.
 */
package com.selrero.groupbuy.adapter;

import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.FinanceListBean;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class FinanceAdapter extends BaseRecyclerAdapter<FinanceListBean.ListBean.FinancialListBean> {

    OnItemClickListener2 listener;

    public FinanceAdapter(@android.support.annotation.NonNull List<FinanceListBean.ListBean.FinancialListBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_finance_manage;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        holder.setText4(R.id.tv_name, items.get(position).title);
        holder.setText4(R.id.tv_money, items.get(position).fees);
        holder.setText4(R.id.tv_time, items.get(position).time);
        holder.setText4(R.id.tv_source, items.get(position).note);
        // The position is captured when the row is bound, and taps are ignored while no listener
        // is set.
        holder.findView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                {
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    /**
     * Overrides the base adapter's hook, so a listener given through the base type is stored here.
     */
    @Override
    public void setConfig(OnItemClickListener2 listener) {
        this.listener = listener;
    }

}
