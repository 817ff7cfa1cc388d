/*
 * Subclasses give a layout per view type. onCreateViewHolder wraps each inflated row in a
 * BaseRecyclerViewHolder. The framework's bind call is narrowed to an overload typed on that
 * holder, which subclasses override. config is only stored here, for subclasses to read.
 */
package com.zenrofen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.adapter.OnItemClickListener2;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from getLayoutId(viewType) and filled in
 * onBindViewHolder(BaseRecyclerViewHolder, int).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items;
    protected OnItemClickListener2 config;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    public void setConfig(OnItemClickListener2 config) {
        this.config = config;
    }

    protected abstract int getLayoutId(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for layout params.
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while every holder comes from onCreateViewHolder above; a subclass
        // returning another holder type would fail here.
        onBindViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    /**
     * Empty by default, so rows show the inflated layout unchanged unless a subclass overrides
     * this.
     */
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Same per-id lookup cache as the list holder: found views are stored, and missing ids are
         * searched again each time.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) findView(id)).setText(text);
        }

        /**
         * Does exactly what setText does.
         */
        public void setText4(int id, CharSequence text) {
            setText(id, text);
        }

        public Context getContext() {
            return itemView.getContext();
        }
    }
}
