/*
 * Gives every item the same fixed view type and layout, full-span width and an empty bind step;
 * subclasses override bind or the getters to vary this per item.
 */
package com.zenrofen.base.adapter3;

import android.databinding.ViewDataBinding;

public class BaseItemBinder<T> implements ItemBinder<T> {
    protected final int layoutId;
    protected final int viewType;

    /**
     * The view type comes first and the layout id second; both are int, so swapping them still
     * compiles.
     */
    public BaseItemBinder(int viewType, int layoutId) {
        this.viewType = viewType;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId(T item) {
        return layoutId;
    }

    @Override
    public int getViewType(T item) {
        return viewType;
    }

    /**
     * Always true, so each item of this binder takes a whole row in a multi-column layout unless a
     * subclass overrides this.
     */
    @Override
    public boolean isFullSpan(T item) {
        return true;
    }

    /**
     * Does nothing, so the binding is left as inflated unless a subclass fills it.
     */
    @Override
    public void bind(ViewDataBinding binding, T item) {

    }
}
