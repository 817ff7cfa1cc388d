/*
 * Lists income detail entries as two-column rows, with each bean's left value in one TextView and
 * its right value in the other.
 */
package com.selrero.groupbuy.adapter;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.IncomeDetailBean;
import com.zenrofen.base.adapter.BaseListAdapter;

import java.util.List;

public class IncomeDetailAdapter extends BaseListAdapter<IncomeDetailBean> {

    public IncomeDetailAdapter(@android.support.annotation.NonNull List<IncomeDetailBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_left_right_text;
    }

    @Override
    protected void bindViewHolder(ListViewHolder holder, int i) {
        // Both fields are cast to CharSequence, so each must be one, or null, at run time.
        holder.setText(R.id.tv_left, (CharSequence) items.get(i).left);
        holder.setText(R.id.tv_right, (CharSequence) items.get(i).right);
    }
}
