/*
 * Lists allowance consume records on the zenrofen BaseRecyclerAdapter, which supplies
 * BaseRecyclerViewHolder and inflates R.layout.item_allowance_record_list for every view type.
 * onBindViewHolder casts to that holder. bindHolder then writes the date, the note, the day_k
 * value after a fixed label, and the fee formatted by FormatUtils.formatMoney behind a plus sign.
 */
package com.selrero.groupbuy.adapter;

import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.AllowanceListBean;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AllowanceRecordAdapter extends BaseRecyclerAdapter<AllowanceListBean.ConsumeBean> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    public AllowanceRecordAdapter(@android.support.annotation.NonNull List<AllowanceListBean.ConsumeBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_allowance_record_list;
    }

    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        holder.setText(R.id.tv_time, items.get(position).date);
        holder.setText(R.id.tv_content, items.get(position).note);
        // String concatenation turns a null day_k into the text "null" instead of throwing.
        holder.setText(R.id.tv_day_k, "活跃值: " + items.get(position).day_k);
        holder.setText(R.id.tv_money, "+" + FormatUtils.formatMoney(items.get(position).fees));
    }
}
