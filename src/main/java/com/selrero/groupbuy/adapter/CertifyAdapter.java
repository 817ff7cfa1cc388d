/*
 * Binds certification entries to rows, showing each entry's title, second title and a drawable
 * resource id in a round image view.
 */
package com.selrero.groupbuy.adapter;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.CertifyRightBean;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CertifyAdapter extends BaseRecyclerAdapter<CertifyRightBean> {

    public CertifyAdapter(@android.support.annotation.NonNull List<CertifyRightBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_certify_right;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Each row reads its bean by position from the base adapter's items list.
        holder.setText4(R.id.title, items.get(position).getTitle());
        ((RoundImageView) holder.findView(R.id.img)).setImageResource(items.get(position).getImgid());
        holder.setText4(R.id.second_title, items.get(position).getSecond_title());
    }
}
