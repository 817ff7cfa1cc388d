/*
 * Lists transaction records, showing each one's time, fee with a plus sign, note and a fixed icon.
 * onCreateViewHolder inflates the item_transactions layout through createHolder. onBindViewHolder
 * casts the holder and fills it from the TransactionBean.ListBean at that position. Each holder is
 * wired to the adapter's click listener when it is created.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class TransactionAdapter2 extends RecyclerAdapter{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TransactionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TransactionAdapter2(Context context, List list) {
        super(context, list);
    }

    public TransactionHolder createHolder(ViewGroup parent, int type) {
        return new TransactionHolder(context, R.layout.item_transactions);
    }


    public void bindHolder(TransactionHolder holder, int position) {
        // The position is set before the null check, so rows with a null bean still carry their
        // current position.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        // Every element of data must be a TransactionBean.ListBean or null. A null element leaves
        // the row's previous contents in place.
        TransactionBean.ListBean bean = (TransactionBean.ListBean) data.get(position);
        if (bean != null) {
            holder.time.setText(FormatUtils.formatTime(bean.time));
            // The fee is turned into a String by adding "" before it goes to formatPrice, and "+"
            // is always put in front. For example, a fee of 12.5 is passed as "12.5".
            holder.unitPrice.setText("+"+ FormatUtils.formatPrice(bean.fees+""));
            // Every row gets the same icon, whatever the transaction.
            holder.image.setImageResource(R.mipmap.pingzhang);
            holder.title.setText(bean.note);
        }
    }

    public class TransactionHolder extends RecyclerHolder {
        TextView time = (TextView) itemView.findViewById(R.id.tv_time);
        TextView unitPrice = (TextView) itemView.findViewById(R.id.tvUnitPrice);
        TextView title = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);

        public TransactionHolder(Context context, int layout) {
            super(context, layout);
            // The listener is attached once, when the holder is created, and is not refreshed on
            // each bind.
            ViewTagUtils.setClickListener(itemView, TransactionAdapter2.this.getOnClickListener());
        }
    }
}
