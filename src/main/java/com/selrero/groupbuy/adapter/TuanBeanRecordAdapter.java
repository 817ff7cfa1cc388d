/*
 * Lists TuanBean records on the zenrofen BaseRecyclerAdapter using
 * R.layout.item_tuanbean_record_list. bindHolder writes five fields of each TuanBeanBean.ListBean
 * into their TextViews. The constructor accepts only an ArrayList, not any List.
 */
package com.selrero.groupbuy.adapter;

import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.TuanBeanBean;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class TuanBeanRecordAdapter extends BaseRecyclerAdapter<TuanBeanBean.ListBean> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    public TuanBeanRecordAdapter(@android.support.annotation.NonNull ArrayList<TuanBeanBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_tuanbean_record_list;
    }

    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // Logs the whole list's toString at error level through LogUtils on every row bind.
        LogUtils.logError("TAG", "" + items.toString());
        holder.setText(R.id.tv_tuanBean_ratio, items.get(position).remittal);
        holder.setText(R.id.tv_tuanBean_Settlement, items.get(position).surplus_energy);
        // Concatenation with an empty string turns all_energy into text, while the other four
        // fields go to setText as they are.
        holder.setText(R.id.tv_tuanBean_transaction, items.get(position).all_energy + "");
        holder.setText(R.id.tv_tuanBean_deduction, items.get(position).dec_energy);
        holder.setText(R.id.tv_tuanBean_subsidying, items.get(position).energy);
    }
}
