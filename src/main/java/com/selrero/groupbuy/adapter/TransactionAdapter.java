/*
 * Shows transaction records in a RecyclerView built on the project's RecyclerAdapter, one
 * R.layout.item_transactions row per TransactionBean.ListBean. Each holder registers the adapter's
 * shared click listener when created, and bindHolder tags each row with its position before
 * filling it. Binding loads the logo through Glide with a loading placeholder and a
 * CircleCropTransformation. It then sets the deposit and consume notes, the fee text and a
 * formatted time, and colors the status text by status code.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CircleCropTransformation;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class TransactionAdapter extends RecyclerAdapter {

    public TransactionAdapter(Context context, List data) {
        super(context,data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TransactionHolder TransactionHolder=(TransactionHolder)holder;
        bindHolder(TransactionHolder,position);
    }

    public class TransactionHolder extends RecyclerHolder {
         
        TextView statusText =(TextView)itemView.findViewById(R.id.tv_type);
        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        TextView feesText = (TextView) itemView.findViewById(R.id.tvUnitPrice);
        TextView noteText = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView logoImage=(ImageView)itemView.findViewById(R.id.image);

        public TransactionHolder(Context context, int viewType) {
            super(context, viewType);
            ViewTagUtils.setClickListener(itemView, TransactionAdapter.this.getOnClickListener());
        }
    }

    public TransactionHolder createHolder(ViewGroup parent, int viewType) {
        TransactionHolder transactionHolder=new TransactionHolder(context, R.layout.item_transactions);
        return transactionHolder;
    }

    public void bindHolder(final TransactionHolder holder, final int position) {
  
        ViewTagUtils.setGroupPosition(holder.itemView, position);

        TransactionBean.ListBean item = (TransactionBean.ListBean) data.get(position);
        if (item != null) {
            // The status view is forced visible on every bind with a non-null item.
            holder.statusText.setVisibility(View.VISIBLE);
            // Glide.with(context) returns a RequestManager, and applyDefaultRequestOptions sets
            // the placeholder and circle crop as that manager's defaults before this load runs.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.roundimg_guesslike_loading).transform(new CircleCropTransformation(context))).load(item.logo).into(holder.logoImage);
            holder.statusText.setText(item.deposit_note);
            holder.noteText.setText(item.consume_note);
            holder.feesText.setText(item.consume_fees);
            // Concatenating time with an empty string gives the String passed to formatTimestamp;
            // the pattern has two spaces between date and time.
            holder.timeText.setText(FormatUtils.formatTimestamp("yyyy-MM-dd  HH:mm", item.time + ""));
            // Status 2 and 3 get fixed opaque ARGB colors, and every other code, including 0 and
            // 1, gets the theme focus color. Every branch sets a color, so a recycled row is
            // always recolored.
            if(item.status==2){
                holder.statusText.setTextColor(0xFFE23434);
            }else if(item.status==3){
                holder.statusText.setTextColor(0xFF6FC771);
            }else{
                holder.statusText.setTextColor(context.getResources().getColor(R.color.theme_focus));
            }

        }
    }
}
