/*
 * Binds a NameIconViewModel to a LableWithIconView inside a FrameLayout root, pushing the model's
 * icon and its second name into the label through BindingAdapters. Only two dirty bits exist: bit
 * 1 for a new model or a field-0 notice, and bit 2 for a full refresh. Both fall under mask 0x3,
 * so any pass rewrites both the icon and the text. Notices with other field ids return false, so a
 * changed name or icon reaches the label only when the model reports it as field 0 or the model is
 * set again.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.NameIconViewModel;
import com.selrero.groupbuy.ui.controls.LableWithIconView;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemHomeHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LableWithIconView labelView;
    private final FrameLayout mboundView0;
    private NameIconViewModel mViewModel;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to bit 2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // A single observable slot, slot 0, watches the view model.
        super(bindingComponent, root, 1);

        // Two views and no id map: slot 0 is the root, slot 1 the label.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        labelView = (LableWithIconView) bindings[1];
        labelView.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside the 0x3 mask, so a full refresh redraws the label.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 71 is the only variable this layout takes; other ids return false.
            case 71:
                setViewModel((NameIconViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(NameIconViewModel viewModel) {
        // Listener slot 0 follows the new model so its field-0 notices come back through
        // onFieldChange.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public NameIconViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NameIconViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NameIconViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                // Example: a field-0 notice sets bit 1; 1 & 0x3 != 0, so both getters run and both
                // adapters are called.
                return true;
            }
        }
        // Any other field id is ignored here, so the label is not refreshed for it.
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits together under the lock keeps a notice that lands
            // mid-pass for a later rebind.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName2 = null;
        Drawable viewModelIcon = null;
        NameIconViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, both the icon and the text passed to the label are null.
            if (viewModel != null) {
                viewModelName2 = viewModel.getName2();
                viewModelIcon = viewModel.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindLabelIcon(this.labelView, viewModelIcon);
            // The cast picks the CharSequence form of bindLabelText for the String value.
            BindingAdapters.bindLabelText(this.labelView, (java.lang.CharSequence) viewModelName2);
        }
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_header, root, attachToRoot, bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeHeaderBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHeaderBinding inflate(
            LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, unattached, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_home_header, null, false), bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeHeaderBinding bind(
            View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHeaderBinding bind(
            View view, DataBindingComponent bindingComponent) {
        // Accepts only the root view of item_home_header; any other tag throws before a binding is
        // built.
        if (!"layout/item_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeHeaderBinding(bindingComponent, view);
    }

}
