/*
 * Lays positions out as headers, then the wrapped adapter's rows, then footers. Each fixed view
 * gets its own view type, which onCreateViewHolder maps back to the view itself. Inner rows keep
 * the wrapped adapter's types and holders. The observer set up in the constructor shifts the
 * wrapped adapter's range notices past the headers, so that adapter can keep notifying in its own
 * positions.
 */
package com.zenrofen.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows fixed header views before its rows and footer views after
 * them. Changes reported by the wrapped adapter are passed on to the RecyclerView.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run upward from Integer.MIN_VALUE and footer types from half of it. The wrapped
     * adapter's own types must stay out of both ranges, or its rows would be taken for fixed
     * views.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions move down by the header count, e.g. with 2 headers an inner
                // change at 3 is reported at 5.
                notifyItemRangeChanged(headers.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(headers.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(headers.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are not mapped and trigger a full refresh instead.
                notifyDataSetChanged();
            }
        });
    }

    public HeaderFooterAdapter addHeader(View view) {
        headers.add(view);
        // A new header shifts every later position, so a full refresh is sent.
        notifyDataSetChanged();
        return this;
    }

    public HeaderFooterAdapter addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 2 headers and 5 inner rows: position 1 gives TYPE_HEADER + 1, position 4
        // gives inner 2 with the inner type, and position 7 gives inner 5, which is footer 0 with
        // type TYPE_FOOTER.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int inner = position - headers.size();
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        return TYPE_FOOTER + inner - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type inside a fixed range is turned back into its index in the header or footer list.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - headers.size();
        // Fixed views are shown as given and never bound; only holders for inner rows reach the
        // wrapped adapter, at the shifted-back position.
        if (!(holder instanceof FixedViewHolder) && inner >= 0 && inner < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, inner);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
