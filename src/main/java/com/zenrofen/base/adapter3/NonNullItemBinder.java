/*
 * Fixed-layout binder that MultiItemBinder can pick through its matches test.
 */
package com.zenrofen.base.adapter3;

import android.support.annotation.LayoutRes;

public class NonNullItemBinder<T> extends BaseItemBinder<T> {

    public NonNullItemBinder(int viewType, @LayoutRes int layoutId) {
        super(viewType, layoutId);
    }

    /**
     * The default test accepts any non-null item; subclasses override it to narrow the match.
     */
    public boolean matches(T item) {
        return item != null;
    }
}
