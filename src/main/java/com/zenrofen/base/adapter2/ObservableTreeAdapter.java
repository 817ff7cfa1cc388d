/*
 * Flattens a list of parent items and each parent's children into RecyclerView rows: a parent row,
 * one row per child, then an optional footer row drawn by the middle binder. rebuildRows turns the
 * parent list into four parallel per-row arrays (parent index, child index, parent flag, footer
 * flag) plus rowCount, and every view-type and binding lookup reads those arrays. The arrays are
 * rebuilt only in setItems, on attach, on demand while still null, or when the observable parent
 * list reports a change; each rebuild is followed by a full refresh. Rows reuse
 * ObservableListAdapter's holder, and clicks hand the tagged parent or child to optional
 * Selectable listeners.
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

import com.zenrofen.base.adapter3.TreeDelegate;
import com.zenrofen.base.listener.Selectable;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public class ObservableTreeAdapter<TPNode, TCNode> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Supplies each parent's children and separate binders for parent, child and footer rows.
     */
    private final TreeDelegate<TPNode, TCNode> config;
    // Per-row lookup tables built from the parent items and their children
    private int[] parentIndexes = null;
    /**
     * All four arrays have length rowCount, and index r describes adapter row r. They stay null
     * when the constructor receives null, because setItems then returns early; the row lookups
     * build them on demand.
     */
    private int[] childIndexes = null;
    private boolean[] parentFlags = null;
    private boolean[] footerFlags = null;
    /**
     * Returned by getItemCount; only rebuildRows sets it.
     */
    private int rowCount = 0;

    // View tag key under which the bound node is stored
    private static final int TAG_KEY = -126;

    /**
     * One instance for the adapter's life, so it can be removed and re-added; it holds the adapter
     * weakly.
     */
    private final TreeChangeCallback<TPNode, TCNode> callback;

    /**
     * Only this list is observed; a change confined to a child collection is not reported here.
     */
    private ObservableList<TPNode> items;

    private LayoutInflater inflater;

    private Selectable clickListener;
    private Selectable longClickListener;

    public ObservableTreeAdapter(TreeDelegate<TPNode, TCNode> config, @Nullable Collection<TPNode> items) {
        this.config = config;
        this.callback = new TreeChangeCallback<TPNode, TCNode>(this);
        setItems(items);
    }

    public void setItems(@Nullable Collection<TPNode> items) {
        // Same instance returns early without building rows; this includes a null collection
        // passed to the constructor.
        if (this.items == items) {
            return;
        }
        if (this.items != null) {
            this.items.removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            this.items = (ObservableList<TPNode>) items;
            this.items.addOnListChangedCallback(callback);
        } else if (items != null) {
            // Registered before addAll, so the copy also reaches onItemRangeInserted, which
            // rebuilds the rows again.
            this.items = new ObservableArrayList<>();
            this.items.addOnListChangedCallback(callback);
            this.items.addAll(items);
        } else {
            this.items = null;
        }
        // Rows are rebuilt for every collection. With null, the tables and rowCount are emptied.
        rebuildRows();
        notifyDataSetChanged();
    }

    private int getRootCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Order matters: the count sizes the arrays, and buildRows then fills them.
     */
    private void rebuildRows() {
        rowCount = countRows();
        allocateRows(rowCount);
        buildRows();
    }

    /**
     * Counts one parent row, one row per child, and one footer row when a middle binder exists
     * and its layout id for the parent is above 0.
     * For A with 2 children that is 1 + 2 + 1 = 4.
     */
    private int countRows() {
        int rootCount = getRootCount();
        int rows = 0;
        for (int i = 0; i < rootCount; i++) {
            // A null child collection counts as no children.
            Collection<TCNode> child = config.getChildren(items.get(i));
            int count = child == null ? 0 : child.size();
            rows++;//parent row
            rows += count;
            if (config.getMiddleBinder() != null && config.getMiddleBinder().getLayoutId(items.get(i)) > 0) {
                rows++;//footer row
            }
        }
        return rows;
    }

    /**
     * Must lay out exactly the rows countRows counted, in the same order. Here children are
     * counted with getChildCount, while countRows uses getChildren().size(), so the delegate must
     * report the same number both ways. With parent A (2 children, footer) and parent B (no
     * children, no footer), the rows are A, A0, A1, A-footer, B: parentIndexes [0,0,0,0,1],
     * childIndexes [0,0,1,0,0].
     */
    private void buildRows() {
        int rootCount = getRootCount();
        int currentRow = 0;
        for (int i = 0; i < rootCount; i++) {
            // Parent and footer rows store child index 0, which is never read for them.
            setRow(currentRow, true, false, i, 0);
            currentRow++;//parent row
            for (int j = 0; j < config.getChildCount(items.get(i)); j++) {
                setRow(currentRow, false, false, i, j);
                currentRow++;
            }
            if (config.getMiddleBinder() != null && config.getMiddleBinder().getLayoutId(items.get(i)) > 0) {
                setRow(currentRow, false, true, i, 0);
                currentRow++;//footer row
            }
        }
    }

    /**
     * New arrays on each rebuild, so a smaller tree leaves no stale rows behind.
     */
    private void allocateRows(int rowCount) {
        parentIndexes = new int[rowCount];
        childIndexes = new int[rowCount];
        parentFlags = new boolean[rowCount];
        footerFlags = new boolean[rowCount];
    }

    /**
     * @param row         The adapter row to describe.
     * @param isParent    Whether the row shows a parent item.
     * @param isFooter    Whether the row shows the footer of a parent item.
     * @param parentIndex The index of the parent item for the row.
     * @param childIndex  The index of the child item for the row
     *                    If the row is a parent row or a footer row, this value is unused.
     */
    private void setRow(int row, boolean isParent, boolean isFooter, int parentIndex, int childIndex) {
        parentFlags[row] = isParent;
        footerFlags[row] = isFooter;
        parentIndexes[row] = parentIndex;
        childIndexes[row] = childIndex;
    }

    /**
     * row must be below rowCount; the tables are built first if they do not exist yet.
     */
    public boolean isParentRow(int row) {
        if (parentFlags == null) {
            rebuildRows();
        }
        return parentFlags[row];
    }

    public boolean isFooterRow(int row) {
        if (footerFlags == null) {
            rebuildRows();
        }
        return footerFlags[row];
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Resumes list change notifications after a detach, without registering twice.
        if (items != null) {
            items.removeOnListChangedCallback(callback);
            items.addOnListChangedCallback(callback);
            // The parent list may have changed while detached, so the rows are recomputed before
            // the refresh.
            rebuildRows();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (items != null) {
            items.removeOnListChangedCallback(callback);
        }
    }

    /**
     * The layout id arrives as viewType, because getItemViewType returns the layout id.
     */
    public ObservableListAdapter.ItemViewHolder inflateViewHolder(ViewGroup parent, final int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, layoutId, parent, false);
        return new ObservableListAdapter.ItemViewHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ObservableListAdapter.ItemViewHolder) holder, position);
    }

    /**
     * Uses the row flags to pick one of three binders. Each branch stores the node it bound under
     * TAG_KEY, so a click hands that parent or child to the listeners.
     */
    public void bindItem(ObservableListAdapter.ItemViewHolder holder, int row) {
        final int parentIndex = parentIndexes[row];
        final int childIndex = childIndexes[row];
        TPNode parent = items.get(parentIndex);
        if (isParentRow(row)) {
            holder.binding.setVariable(config.getParentBinder().getViewType(parent), parent);
            config.getParentBinder().bind(holder.binding, parent);
            holder.binding.getRoot().setTag(TAG_KEY, parent);
            if (config.getParentBinder().isFullSpan(parent)) {
                holder.binding.getRoot().setClickable(true);
                holder.binding.getRoot().setOnClickListener(this);
                holder.binding.getRoot().setOnLongClickListener(this);
            } else {
                holder.binding.getRoot().setClickable(false);
            }
        } else if (isFooterRow(row)) {
            // A footer row binds the parent item itself, through the middle binder.
            holder.binding.setVariable(config.getMiddleBinder().getViewType(parent), parent);
            config.getMiddleBinder().bind(holder.binding, parent);
            holder.binding.getRoot().setTag(TAG_KEY, parent);
            if (config.getMiddleBinder().isFullSpan(parent)) {
                holder.binding.getRoot().setClickable(true);
                holder.binding.getRoot().setOnClickListener(this);
                holder.binding.getRoot().setOnLongClickListener(this);
            } else {
                holder.binding.getRoot().setClickable(false);
            }
        } else {
            List<TCNode> children = config.getChildren(parent);
            if (children != null && children.size() < childIndex) {
                return;
            }
            TCNode child = children.get(childIndex);
            holder.binding.setVariable(config.getChildBinder().getViewType(child), child);
            config.getChildBinder().bind(holder.binding, child);
            holder.binding.getRoot().setTag(TAG_KEY, child);
            if (config.getChildBinder().isFullSpan(child)) {
                holder.binding.getRoot().setClickable(true);
                holder.binding.getRoot().setOnClickListener(this);
                holder.binding.getRoot().setOnLongClickListener(this);
            } else {
                holder.binding.getRoot().setClickable(false);
            }
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int row) {
        if (parentIndexes == null) {
            rebuildRows();
        }
        // The same tables drive bindItem, so a row's view type and its binding always come from
        // the same binder.
        final int parentIndex = parentIndexes[row];
        final int childIndex = childIndexes[row];
        if (isParentRow(row)) {
            // As in ObservableListAdapter, the layout id doubles as the view type.
            return config.getParentBinder().getLayoutId(items.get(parentIndex));
        } else if (isFooterRow(row)) {
            return config.getMiddleBinder().getLayoutId(items.get(parentIndex));
        } else {
            List<TCNode> children = config.getChildren(items.get(parentIndex));
            if (children != null && children.size() < childIndex) {
                return -1;
            }
            TCNode child = children.get(childIndex);
            return config.getChildBinder().getLayoutId(child);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the rows of the last rebuild, not the current size of the parent list.
        return rowCount;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Typed as Object because the tag holds either a parent or a child node; the listener
            // must handle both.
            Object item = v.getTag(TAG_KEY);
            if (!clickListener.filter(item)) {
                return;
            }
            clickListener.execute(item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            Object item = v.getTag(TAG_KEY);
            if (longClickListener.filter(item)) {
                longClickListener.execute(item);
            }
            // Consuming the long press whenever a listener exists keeps a click from following it.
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
     * Every event, whatever its range, rebuilds the row tables and refreshes all rows, because
     * parent positions do not map one-to-one onto adapter rows. Inserting a parent with 3 children
     * at index 1 shifts every later row by 4, or by 5 if it has a footer.
     */
    private static class TreeChangeCallback<TPNode, TCNode> extends ObservableList.OnListChangedCallback {

        private final WeakReference<ObservableTreeAdapter<TPNode, TCNode>> owner;

        public TreeChangeCallback(ObservableTreeAdapter<TPNode, TCNode> owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onChanged(ObservableList sender) {
            ObservableTreeAdapter<TPNode, TCNode> adapter = owner.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.rebuildRows();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart,
                                       int itemCount) {
            ObservableTreeAdapter<TPNode, TCNode> adapter = owner.get();
            if (adapter != null) {
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart,
                                        int itemCount) {
            ObservableTreeAdapter<TPNode, TCNode> adapter = owner.get();
            if (adapter != null) {
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender,
                                     int fromPosition, int toPosition, int itemCount) {
            ObservableTreeAdapter<TPNode, TCNode> adapter = owner.get();
            if (adapter != null) {
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            ObservableTreeAdapter<TPNode, TCNode> adapter = owner.get();
            if (adapter != null) {
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
