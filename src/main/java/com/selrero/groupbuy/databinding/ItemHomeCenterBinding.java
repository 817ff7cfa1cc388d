/*
 * Shows an InputFieldViewModel's value and error text in two TextViews under a RelativeLayout
 * root. setViewModel and the model's change notices set bits in mDirtyFlags, and executeBindings
 * takes those bits and rewrites only the text views their masks select. Bit 1 means a new or
 * wholly changed model, bit 2 a change reported with field id 32, and bit 4 a full refresh. The
 * value text follows bits 1 and 4 (mask 0x5), while the error text follows all three (mask 0x7).
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.InputFieldViewModel;

public class ItemHomeCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View vAnchorCenterLine;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private InputFieldViewModel mViewModel;
    /**
     * All bits are set at first; the constructor's invalidateAll then reduces this to bit 4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeCenterBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1);

        // Four views: slot 0 is the root, slots 1 and 2 are the value and error texts, slot 3 is
        // the id-mapped anchor line.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The anchor line is found through its id entry in sViewsWithIds and is not bound to data,
        // so its tag is left alone.
        vAnchorCenterLine = (View) bindings[3];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts anchorCenterLine into slot 3 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.anchorCenterLine, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both 0x5 and 0x7, so a full refresh rewrites both texts.
            mDirtyFlags = 4L;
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
            // Only id 71 is accepted; other ids return false so the caller knows the variable is
            // not for this layout.
            case 71:
                setViewModel((InputFieldViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(InputFieldViewModel viewModel) {
        // Re-points the slot-0 listener at the new model before flagging bit 1.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public InputFieldViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((InputFieldViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(InputFieldViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 marks the whole model as changed, the same as setting a new one.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    // Example: a field-32 notice sets bit 2; in executeBindings 2 & 0x5 == 0 and 2
                    // & 0x7 != 0, so only the error text is re-read and rewritten.
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by notices during this pass survive for the next rebind because the clear
            // happens before any view is touched.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValue = null;
        java.lang.String viewModelError = null;
        InputFieldViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // The value getter is skipped when only bit 2 is set, because the value text is not
            // rewritten in that case.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelValue = viewModel.getValue();
                }
            }
            if (viewModel != null) {
                // The error is read on every dirty pass; with no model both strings stay null and
                // the texts are set to null.
                viewModelError = viewModel.getError();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelError);
        }
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeCenterBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCenterBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_center, root, attachToRoot, bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeCenterBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCenterBinding inflate(
            LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_home_center, null, false), bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeCenterBinding bind(
            View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCenterBinding bind(
            View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_home_center root tag by throwing a
        // RuntimeException.
        if (!"layout/item_home_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeCenterBinding(bindingComponent, view);
    }

}
