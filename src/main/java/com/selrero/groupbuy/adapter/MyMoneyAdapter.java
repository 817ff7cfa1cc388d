/*
 * Renders MeBean entries into item_my_money rows with an icon, a label and a right-hand value. The
 * value is masked as "****" unless isInput is set. Every row is tagged with its position through
 * ViewTagUtils, and each holder attaches the adapter's click listener when it is built, so all
 * rows share that one listener.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MeBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class MyMoneyAdapter extends RecyclerAdapter<MeBean, MyMoneyAdapter.MyMoneyHolder> {
    public MyMoneyAdapter(Context context, List<MeBean> data) {
        super(context, data);
    }

    @Override
    public MyMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyMoneyHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MyMoneyHolder createHolder(ViewGroup parent, int viewType) {
        return new MyMoneyHolder(context, R.layout.item_my_money);
    }


    public void bindHolder(MyMoneyHolder holder, int position) {
        MeBean meBean = data.get(position);
        if(meBean != null){
            holder.icon.setImageResource(meBean.img);
            holder.leftText.setText(meBean.leftText);
            // When isInput is false the real value is never shown, only the fixed mask "****".
            if(meBean.isInput){
                holder.rightText.setText(meBean.rightText);
            }else{
                holder.rightText.setText("****");
            }

            // Only the final row hides its divider. With 4 items, position 3 hides it and
            // positions 0 to 2 show it. Both branches are needed because a recycled holder may
            // come from a different position.
            if(position == data.size() -1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        // The tag is written even when the bean is null, so the row's stored position always
        // matches this bind.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
    }

    public class MyMoneyHolder extends RecyclerHolder {

        ImageView icon;

        TextView leftText;
        TextView rightText;
        View divider;
        public MyMoneyHolder(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
            icon = (ImageView) itemView.findViewById(R.id.imageView);

            leftText = (TextView) itemView.findViewById(R.id.textView);

            rightText = (TextView) itemView.findViewById(R.id.hint);

            divider = itemView.findViewById(R.id.v_line);

            // The holder attaches whatever getOnClickListener returns at the moment it is built.
            ViewTagUtils.setClickListener(itemView,MyMoneyAdapter.this.getOnClickListener());
        }
    }
}
