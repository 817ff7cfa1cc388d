/*
 * Shows the attr_name of a ManageShopAllInfoBean.AdditionalItem in a TextView inside a FrameLayout
 * root. The item is watched in observer slot 0. Either a generic change notification from it or a
 * new item from the setter sets bit 0x1 and requests a rebind. executeBindings then swaps the
 * flags out under the lock and rewrites the text. The item's checked state is not read and no
 * listener is installed.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

public class ItemManageShopAdditionalUndefineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final TextView textView;
    // variables
    private ManageShopAllInfoBean.AdditionalItem additionalItem;

    public ItemManageShopAdditionalUndefineBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, used for the item.
        super(bindingComponent, root, 1);
        // Two bound views: the FrameLayout root at index 0 and the TextView at index 1; both tags
        // are cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the only mask tested, 0x3, so the first pass writes the text
                // even when no item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // id of the layout's bound variable
            case 71 :
                setAdditionalItem((ManageShopAllInfoBean.AdditionalItem) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdditionalItem(ManageShopAllInfoBean.AdditionalItem additionalItem) {
        // Moves slot 0 to the new item, so the previous item no longer triggers rebinds of this
        // row; with null the slot stays empty.
        updateRegistration(0, additionalItem);
        this.additionalItem = additionalItem;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public ManageShopAllInfoBean.AdditionalItem getAdditionalItem() {
        return additionalItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so any other local id falls through to false.
        switch (localFieldId) {
            case 0 :
                return updateItemFlags((ManageShopAllInfoBean.AdditionalItem) object, fieldId);
            }
        return false;
    }
    /**
     * Only a generic change (id 0) marks the row dirty. A notification for one named property
     * returns false and leaves the text as it is until some other change causes a pass.
     */
    private boolean updateItemFlags(ManageShopAllInfoBean.AdditionalItem object, int fieldId) {
        // 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked swap keeps bits that are set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String andItemsAttrName = null;
        com.selrero.groupbuy.model.bean.ManageShopAllInfoBean.AdditionalItem andItems = additionalItem;

        // Example: after setAdditionalItem(null) dirtyFlags is 0x1. The test passes, the read is
        // skipped, and the label gets null text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (andItems != null) {
                    // read andItems.attr_name
                    andItemsAttrName = andItems.getAttr_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, andItemsAttrName);
        }
    }

    public static ItemManageShopAdditionalUndefineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalUndefineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemManageShopAdditionalUndefineBinding>inflate(inflater, R.layout.item_manageshop_additional_undefine, root, attachToRoot, bindingComponent);
    }

    public static ItemManageShopAdditionalUndefineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalUndefineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_undefine, null, false), bindingComponent);
    }

    public static ItemManageShopAdditionalUndefineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalUndefineBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this layout's root tag before the constructor casts its
        // children.
        if (!"layout/item_manageshop_additional_undefine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManageShopAdditionalUndefineBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalItem
        flag 1 (0x2L): null
    flag mapping end*/
}
