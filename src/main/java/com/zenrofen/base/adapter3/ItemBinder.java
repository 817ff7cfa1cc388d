/*
 * Contract an adapter queries for each item's layout, view type and span, and for how to fill its
 * data binding.
 */
package com.zenrofen.base.adapter3;

import android.databinding.ViewDataBinding;

public interface ItemBinder<T> {
    int getLayoutId(T item);

    int getViewType(T item);

    boolean isFullSpan(T item);

    void bind(ViewDataBinding binding, T item);
}
