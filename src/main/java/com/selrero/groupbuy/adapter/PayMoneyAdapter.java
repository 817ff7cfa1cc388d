/*
 * Lists strings, one per row of item_pay_money, with the whole row clickable through ViewTagUtils.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class PayMoneyAdapter extends RecyclerAdapter<String, PayMoneyAdapter.PayMoneyHolder> {


    public PayMoneyAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public PayMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every viewType gets the same layout.
        return new PayMoneyHolder(context, R.layout.item_pay_money);
    }

    @Override
    public void onBindViewHolder(PayMoneyHolder holder, int position) {
        // Tagged on each bind because a recycled itemView changes position; it is the view given
        // the click listener in the holder constructor.
        ViewTagUtils.setGroupPosition(holder.itemView, position);

        String day = data.get(position);
        if (day!=null){
            holder.day.setText(day);
        }

    }

    public class PayMoneyHolder extends RecyclerHolder {

        TextView day;
        View line;

        public PayMoneyHolder(Context context, int resId) {
            super(context, resId);
             day = itemView.findViewById(R.id.tv_day);
             line = itemView.findViewById(R.id.v_line);

            // The listener and the fixed argument 256 are attached once per holder, at creation.
            ViewTagUtils.setClickListenerWithPosition(itemView, PayMoneyAdapter.this.getOnClickListener(), 256);
        }
    }
}
