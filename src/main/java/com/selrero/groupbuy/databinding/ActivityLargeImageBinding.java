/*
 * Holds direct references to the views of the activity_large_image layout and provides the inflate
 * and bind entry points that create it. The constructor walks the inflated tree once into a
 * three-slot array: slot 0 is the FrameLayout root, and slots 1 and 2 are the views whose ids are
 * registered in the static block. No variables or observables are bound, so setVariable and
 * onFieldChange always return false, and executeBindings only clears the dirty flags.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.controls.TouchViewPager;

public class ActivityLargeImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots; slot 0 is kept for the root, so the registered ids take
     * slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvIndicator;
    private final FrameLayout layoutRoot;
    public final TouchViewPager viewPager;

    /**
     * Starts with every bit set until the constructor's call to invalidateAll narrows it to the
     * single full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        // The view with id ltAddDot fills slot 2, which the constructor casts to TextView and
        // stores in tvIndicator.
        sViewsWithIds.put(R.id.ltAddDot, 2);
    }

    public ActivityLargeImageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots are reserved, which matches the empty onFieldChange below.
        super(bindingComponent, root, 0);
        // Three slots are requested because the layout has the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvIndicator = (TextView) bindings[2];
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.viewPager = (TouchViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock so that a change arriving during binding stays
        // pending for the next pass; there is nothing else to write to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLargeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLargeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLargeImageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_large_image, root, attachToRoot, bindingComponent);
    }
    public static ActivityLargeImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLargeImageBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root, so the caller must attach the
        // returned root view itself.
        return bind(inflater.inflate(R.layout.activity_large_image, null, false), bindingComponent);
    }
    public static ActivityLargeImageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLargeImageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view that lacks this exact layout tag, including one whose tag is null, makes bind
        // throw instead of mapping the wrong tree.
        if (!"layout/activity_large_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLargeImageBinding(bindingComponent, view);
    }
}
