/*
 * Binding for the system message layout, which declares no variables or observable fields and only
 * maps the root LinearLayout and clears its binding tag. The single dirty flag exists so that
 * hasPendingBindings reports the one pass scheduled by invalidateAll; executeBindings does nothing
 * but clear it. The inflate and bind factories follow the same pattern as the registration
 * binding, including the root layout tag check.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;

public class ActivitySystemMsgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout llRoot;

    public ActivitySystemMsgBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, since nothing is ever registered for change tracking.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable ids, so every setVariable call reports false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view depends on a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    public static ActivitySystemMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySystemMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                   DataBindingComponent bindingComponent) {
        return (ActivitySystemMsgBinding) DataBindingUtil.inflate(inflater, R.layout.activity_system_msg, root, attachToRoot, bindingComponent);
    }
    public static ActivitySystemMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySystemMsgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_system_msg, null, false), bindingComponent);
    }
    public static ActivitySystemMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySystemMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout before the constructor casts it.
        if (!"layout/activity_system_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySystemMsgBinding(bindingComponent, view);
    }
}
