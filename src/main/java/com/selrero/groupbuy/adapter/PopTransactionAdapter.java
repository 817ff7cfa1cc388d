/*
 * Displays a list of plain strings in a RecyclerView, one per row of
 * R.layout.item_pop_transaction, through the project's RecyclerAdapter base. Each holder attaches
 * the adapter's shared click listener when created. bindHolder tags the row with its position so
 * that listener can find which string was picked.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class PopTransactionAdapter extends RecyclerAdapter {

    public PopTransactionAdapter(Context context, List data) {
        super(context,data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PopTransactionHolder popTransactionHolder=(PopTransactionHolder)holder;
        bindHolder(popTransactionHolder,position);
    }

    public class PopTransactionHolder extends RecyclerHolder {

        TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
        public PopTransactionHolder(Context context, int viewType) {
            super(context, viewType);
            ViewTagUtils.setClickListener(itemView, PopTransactionAdapter.this.getOnClickListener());
        }
    }

    public PopTransactionHolder createHolder(ViewGroup parent, int viewType) {
        PopTransactionHolder popTransactionHolder=new PopTransactionHolder(context, R.layout.item_pop_transaction);
        return popTransactionHolder;
    }

    public void bindHolder(final PopTransactionHolder holder, final int position) {

        ViewTagUtils.setGroupPosition(holder.itemView, position);

        // Elements must be Strings; the cast throws on any other type.
        String item = (String)data.get(position);
        // Null or empty strings skip setText, so a reused holder keeps its earlier text. For
        // example, binding "" after "10:00" leaves "10:00" visible.
        if (!TextUtils.isEmpty(item)) {
            holder.timeText.setText(item);
        }
    }
}
