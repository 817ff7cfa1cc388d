/*
 * Sends each ItemBinder call to the first NonNullItemBinder in its array whose matches accepts the
 * item. The array order is the priority order. Each of the four methods rescans the array, so
 * matches must give the same answer for a given item across those calls.
 */
package com.zenrofen.base.adapter3;

import android.databinding.ViewDataBinding;

public class MultiItemBinder<T> implements ItemBinder<T> {

    /**
     * Holds the varargs array itself; with zero binders every call throws.
     */
    private final NonNullItemBinder<T>[] binders;

    public MultiItemBinder(NonNullItemBinder<T>... binders) {
        this.binders = binders;
    }

    /**
     * With binders (A, B) and an item both accept, A's layout is returned; if neither accepts,
     * IllegalStateException is thrown.
     */
    @Override
    public final int getLayoutId(T item) {
        for (int pos = 0; pos < binders.length; pos++) {
            NonNullItemBinder<T> binder = binders[pos];
            if (binder.matches(item))
                return binder.getLayoutId(item);
        }
        // Reached when no binder matches, including a null item when every binder uses the default
        // non-null test.
        throw new IllegalStateException();
    }

    @Override
    public final int getViewType(T item) {
        for (int pos = 0; pos < binders.length; pos++) {
            NonNullItemBinder<T> binder = binders[pos];
            if (binder.matches(item))
                return binder.getViewType(item);
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean isFullSpan(T item) {
        for (int pos = 0; pos < binders.length; pos++) {
            NonNullItemBinder<T> binder = binders[pos];
            if (binder.matches(item))
                return binder.isFullSpan(item);
        }
        throw new IllegalStateException();
    }

    /**
     * Only the first matching binder binds; the return skips any later binder that would also
     * match.
     */
    @Override
    public final void bind(ViewDataBinding binding, T item) {
        for (int pos = 0; pos < binders.length; pos++) {
            NonNullItemBinder<T> binder = binders[pos];
            if (binder.matches(item)) {
                binder.bind(binding, item);
                return;
            }
        }
        throw new IllegalStateException();
    }
}
