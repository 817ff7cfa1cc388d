/*
 * Holds direct references to the views of the fragment_large_image layout: a RelativeLayout root,
 * a SmoothImageView and a ProgressRing. The constructor maps the inflated tree into three slots,
 * taking slot 0 as the root and slots 1 and 2 from the ids registered in the static block. Because
 * nothing is bound to data, setVariable and onFieldChange always return false, and a rebind only
 * resets the dirty flags.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.controls.ProgressRing;
import com.zenrofen.base.ui.controls.largeImage.SmoothImageView;

public class FragmentLargeImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings; the root occupies slot 0, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ProgressRing progressRing;
    public final SmoothImageView photoView;
    public final RelativeLayout rootLayout;

    /**
     * Every bit is set until invalidateAll, called at the end of the constructor, replaces them
     * with 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.photoView, 1);
        // The view with id loading fills slot 2 and is cast to ProgressRing for progressRing.
        sViewsWithIds.put(R.id.loading, 2);
    }

    public FragmentLargeImageBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, because this layout binds no variables.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressRing = (ProgressRing) bindings[2];
        this.photoView = (SmoothImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag was already checked by bind, so it is cleared here like the tags
        // of the other bound roots.
        this.rootLayout.setTag(null);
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
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, which is all a rebind does here, since there
        // is no data to push into the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentLargeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLargeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLargeImageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_large_image, root, attachToRoot, bindingComponent);
    }
    public static FragmentLargeImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLargeImageBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then checks the root tag through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_large_image, null, false), bindingComponent);
    }
    public static FragmentLargeImageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLargeImageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_large_image carries this tag; any other view, or a view with a
        // null tag, makes bind throw.
        if (!"layout/fragment_large_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLargeImageBinding(bindingComponent, view);
    }
}
