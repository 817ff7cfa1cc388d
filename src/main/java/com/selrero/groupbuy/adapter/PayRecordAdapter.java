/*
 * Binds PayRecordBean.ListBean payment records into RecyclerView rows showing the order number,
 * formatted pay time, a masked phone and two formatted amounts. onCreateViewHolder builds a
 * PayRecordHolder, whose constructor looks up the row's views and hooks the adapter's shared click
 * listener to the details view once. onBindViewHolder casts the holder and delegates to
 * bindHolder, which re-tags the details view with the current position on every bind.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.PayRecordBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class PayRecordAdapter extends RecyclerAdapter {
    public PayRecordAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, which builds only PayRecordHolder, is where this
        // adapter's holders come from.
        bindHolder((PayRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PayRecordHolder createHolder(ViewGroup parent, int viewType) {
        return new PayRecordHolder(context, R.layout.item_pay_record);
    }

    public void bindHolder(PayRecordHolder holder, int position) {
        // This runs before the null check, so the details view's tag always matches the row it now
        // shows, even for a null record. Holders are reused, so a stale tag would point at another
        // row.
        ViewTagUtils.setGroupPosition(holder.details,position);
        PayRecordBean.ListBean record = (PayRecordBean.ListBean) data.get(position);
        if (record != null) {
            holder.orderNum.setText(record.order_num);
            holder.time.setText(FormatUtils.formatTime(record.pay_time));
            // A phone of exactly 7 characters keeps only its first three characters plus the four
            // stars, with nothing after.
            if (!TextUtils.isEmpty(record.phone) && record.phone.length() >= 7) {
                // Keeps the first 3 characters and everything from index 7 on, so "13812345678"
                // becomes "138****5678". A phone shorter than 7 characters is shown as "-".
                holder.phone.setText(record.phone.substring(0, 3) + "****" + record.phone.substring(7));
            } else {
                holder.phone.setText("-");
            }
            // The labels read total spent and amount actually paid. Only the second has a space
            // after the currency sign.
            holder.totalMoney.setText("消费金额: ¥" + FormatUtils.formatPrice(record.total_price));
            holder.payMoney.setText("实付金额: ¥ " + FormatUtils.formatPrice(record.price));
        }
    }

    public class PayRecordHolder extends RecyclerHolder {
        TextView orderNum;
        TextView time;
        TextView phone;
        TextView totalMoney;
        TextView payMoney;
        TextView details;

        TextView spareText1, spareText2, spareText3;

        public PayRecordHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            orderNum = (TextView) itemView.findViewById(R.id.tv_num);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            totalMoney = (TextView) itemView.findViewById(R.id.tv_total_money);
            payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            details = (TextView) findViewById(R.id.tv_details);
            // The listener is attached once per holder, and bindHolder keeps the row position on
            // the details view up to date.
            ViewTagUtils.setClickListener(details, PayRecordAdapter.this.getOnClickListener());
        }
    }
}
