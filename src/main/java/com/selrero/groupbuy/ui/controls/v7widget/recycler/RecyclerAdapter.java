package com.selrero.groupbuy.ui.controls.v7widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.common.utils.ViewTagUtils;

import java.util.List;

/**
 * Base of the app's list adapters: keeps the context, the items and the click listener that the
 * holders attach to their views.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> data;
    private ViewTagUtils.OnTagClickListener onClickListener;

    public RecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public ViewTagUtils.OnTagClickListener getOnClickListener() {
        return onClickListener;
    }

    /** Set it before the list shows rows: holders take the listener when they are created. */
    public void setOnClickListener(ViewTagUtils.OnTagClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
