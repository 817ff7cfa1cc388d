/*
 * Subclasses supply a layout id and a bind step. getView either inflates a new row and attaches a
 * holder, or takes the holder back from a recycled row, and then binds in both cases. A reused row
 * keeps whatever the last bind left, so bindViewHolder must set every view it touches. The holder
 * caches view lookups per id.
 */
package com.zenrofen.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ListView adapter over a list: rows are inflated from getLayoutId() once, kept with their
 * ListViewHolder in the view tag, and filled in bindViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract int getLayoutId();

    protected abstract void bindViewHolder(ListViewHolder holder, int position);

    @Override
    public int getCount() {
        // A null list counts as an empty adapter.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A null convertView means the ListView has no row to recycle, so a new one is built and
        // gets its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike.
        bindViewHolder(holder, position);
        return convertView;
    }

    public static class ListViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ListViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Each id is searched in the row once and then served from the cache. A missing id is
         * searched again on each call, since a stored null reads as absent.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * The view under id must be a TextView, or the cast throws.
         */
        public void setText(int id, CharSequence text) {
            ((TextView) findView(id)).setText(text);
        }
    }
}
