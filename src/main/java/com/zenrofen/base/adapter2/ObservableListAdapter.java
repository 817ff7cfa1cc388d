/*
 * Shows the elements of one observable list as RecyclerView rows, inflating a data-binding layout
 * for each row and filling it through an ItemBinder. setItems adopts or copies the collection and
 * registers a ListChangeCallback, which turns edits to the list into adapter notifications. The
 * attach and detach hooks add and remove that same callback again. getItemViewType returns the
 * binder's layout id and onCreateViewHolder inflates that id directly, so view type and layout
 * resource are the same number. Clicks and long clicks on clickable rows read the element back
 * from a view tag and pass it to optional Selectable listeners.
 */
package com.zenrofen.base.adapter2;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class ObservableListAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Supplies, per element, the layout id, the binding variable id, extra binding work and
     * whether the row handles clicks.
     */
    private final ItemBinder<T> config;

    // View tag key under which the bound item is stored
    private static final int TAG_ITEM = -124;

    /**
     * One instance for the adapter's whole life, so it can be removed and re-added; it refers to
     * the adapter only weakly.
     */
    private final ListChangeCallback<T> callback;

    /**
     * Null when no collection is set; getItemCount then reports 0 and no row is bound.
     */
    private ObservableList<T> items;

    /**
     * Created from the first parent's context and reused for every later inflation.
     */
    private LayoutInflater inflater;

    /**
     * Both listeners are optional; with none set, the matching event is ignored.
     */
    private Selectable clickListener;
    private Selectable longClickListener;

    public ObservableListAdapter(ItemBinder<T> config, @Nullable Collection<T> items) {
        this.config = config;
        this.callback = new ListChangeCallback<T>(this);
        setItems(items);
    }

    public ObservableList<T> getItems() {
        return items;
    }

    public void setItems(@Nullable Collection<T> items) {
        // Same instance, including null to null: nothing to unregister or announce.
        if (this.items == items) {
            return;
        }
        // The old list stops reporting to this adapter before it is replaced, and all its rows are
        // announced as removed.
        if (this.items != null) {
            this.items.removeOnListChangedCallback(callback);
            notifyItemRangeRemoved(0, this.items.size());
        }
        // An observable list is adopted as is, so edits the caller makes to it later reach the
        // adapter.
        if (items instanceof ObservableList) {
            this.items = (ObservableList<T>) items;
            notifyItemRangeInserted(0, this.items.size());
            this.items.addOnListChangedCallback(callback);
        } else if (items != null) {
            // Plain collections are copied into an observable list so changes can be tracked
            this.items = new ObservableArrayList<>();
            // The callback is registered before addAll, so the copy arrives as
            // onItemRangeInserted(0, n) on a list of size n, which the callback turns into a full
            // refresh.
            this.items.addOnListChangedCallback(callback);
            this.items.addAll(items);
        } else {
            this.items = null;
        }
        // Every branch that changed the list ends with a full refresh.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Resumes list change notifications after a detach, without registering twice.
        if (items != null) {
            items.removeOnListChangedCallback(callback);
            items.addOnListChangedCallback(callback);
            // The list may have changed while no callback was registered, so all rows are redrawn.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Stops the list from notifying this adapter while no RecyclerView shows it.
        if (items != null) {
            items.removeOnListChangedCallback(callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, final int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, layoutId, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Reads the live list, so position must be below its current size.
        final T item = items.get(position);
        // The binder's view type serves as the binding variable id, so the layout must declare a
        // variable with that id.
        holder.binding.setVariable(config.getViewType(item), item);
        config.bind(holder.binding, item);
        // The bound item is stored on the root view, so the click handlers act on the item the row
        // shows, whatever its position is now.
        holder.binding.getRoot().setTag(TAG_ITEM, item);

        // Only elements the binder marks full-span get click and long-click handling; all others
        // are made non-clickable.
        if (config.isFullSpan(item)) {
            holder.binding.getRoot().setClickable(true);
            holder.binding.getRoot().setOnClickListener(this);
            holder.binding.getRoot().setOnLongClickListener(this);
        } else {
            holder.binding.getRoot().setClickable(false);
        }
        // Applies the bindings now rather than on the next frame, so the row has its final content
        // when RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout id share recycled holders.
        return config.getLayoutId(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            T item = (T) v.getTag(TAG_ITEM);
            // filter gates execute: an element the listener rejects is dropped silently.
            if (!clickListener.filter(item)) {
                return;
            }
            clickListener.execute(item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            T item = (T) v.getTag(TAG_ITEM);
            if (longClickListener.filter(item)) {
                longClickListener.execute(item);
            }
            // Returns true whenever a listener is set, even if filter rejected the element, so the
            // long press is consumed and no click follows it.
            return true;
        }
        return false;
    }

    public void setClickListener(Selectable clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(Selectable longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Keeps the binding so bindItem can set variables on the inflated row; ObservableTreeAdapter
     * uses it as well.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Translates ObservableList events into adapter notifications. The adapter is held through a
     * WeakReference, so a list that outlives the adapter does not keep it alive; once the adapter
     * is collected, events are dropped.
     */
    private static class ListChangeCallback<T> extends ObservableList.OnListChangedCallback {

        private final WeakReference<ObservableListAdapter<T>> owner;

        public ListChangeCallback(ObservableListAdapter<T> owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onChanged(ObservableList sender) {
            RecyclerView.Adapter adapter = owner.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart,
                                       int itemCount) {
            RecyclerView.Adapter adapter = owner.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart,
                                        int itemCount) {
            RecyclerView.Adapter adapter = owner.get();
            if (adapter != null) {
                // A full refresh when the list was empty before the insertion
                if (sender.isEmpty() ||
                        (sender.size() == itemCount && positionStart == 0)) {
                    // addAll of 3 into an empty list arrives as (0, 3) with size 3 and refreshes
                    // everything; inserting 2 at position 5, leaving 9 elements, becomes a range
                    // insert.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender,
                                     int fromPosition, int toPosition, int itemCount) {
            RecyclerView.Adapter adapter = owner.get();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            RecyclerView.Adapter adapter = owner.get();
            if (adapter != null) {
                // A full refresh when the whole list was cleared
                if (sender.isEmpty() && positionStart == 0 && itemCount > 0) {
                    // clear() on a list of 4 arrives as (0, 4) with the list now empty and
                    // refreshes everything; removing 1 of 4 becomes a range removal.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeRemoved(positionStart, itemCount);
                }
            }
        }
    }
}
