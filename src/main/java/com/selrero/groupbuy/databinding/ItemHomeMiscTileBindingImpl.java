/*
 * Fills the labelView inherited from ItemHomeMiscTileBinding with a NameIconViewModel's icon and
 * second name, reading the model from the inherited mViewModel field. Bit 1 is set by setViewModel
 * and by field-0 notices, bit 2 by invalidateAll, and executeBindings redraws the label when
 * either is present (mask 0x3). Notices with any other field id are ignored.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selrero.groupbuy.model.viewModel.NameIconViewModel;
import com.selrero.groupbuy.ui.controls.LableWithIconView;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemHomeMiscTileBindingImpl extends ItemHomeMiscTileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to bit 2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeMiscTileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapBindings result is computed first so the private constructor can pass the slot-1
        // label to the base constructor's final field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemHomeMiscTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the view model.
        super(bindingComponent, root, 1
                , (LableWithIconView) bindings[1]);
        this.labelView.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first full bind after the views are wired and tagged.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step keeps bits set during this pass for a later one.
            mDirtyFlags = 0;
        }
        String viewModelName2 = null;
        Drawable viewModelIcon = null;
        NameIconViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // If no model is set, a null icon and null text are still pushed into the label.
            if (viewModel != null) {
                viewModelName2 = viewModel.getName2();
                viewModelIcon = viewModel.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindLabelIcon(this.labelView, viewModelIcon);
            BindingAdapters.bindLabelText(this.labelView, (CharSequence) viewModelName2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside 0x3, so a full refresh redraws the whole label.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 71 is the only accepted variable; other ids yield false.
            case 71 :
                setViewModel((NameIconViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NameIconViewModel viewModel) {
        // Re-points the slot-0 listener at the new model, then flags bit 1 and requests a rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NameIconViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NameIconViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Example: a field-0 notice sets bit 1, and since 1 & 0x3 != 0 the next pass calls
            // both getters and both adapters again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids give false, so no rebind is requested.
        return false;
    }
    static {
        // No id map is used; the root and the label are both located by their binding tags.
        sViewsWithIds = null;
    }
}
