package com.selrero.groupbuy.ui.controls.v7widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row holder that inflates its own layout.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /** The throwaway parent only lets the row keep the layout_width/height its layout gives. */
    public RecyclerHolder(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
    }

    /** The view with the id in the row, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
