/*
 * Shows the attr_name of a ManageShopAllInfoBean.AdditionalLabelItem in a single TextView, one way
 * only. The setter stores the item, sets bit 0x1 and requests a rebind; executeBindings copies the
 * text into the view on the next pass. The item is never registered for observation and
 * onFieldChange always returns false. So a later change inside the same item shows only after
 * setAdditionalLabelItem or invalidateAll runs again.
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
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

public class ItemManageShopAdditionalTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    // variables
    private ManageShopAllInfoBean.AdditionalLabelItem additionalLabelItem;

    public ItemManageShopAdditionalTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: nothing in this binding watches an observable object.
        super(bindingComponent, root, 0);
        // The root TextView is the only bound view, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass sets the text even before
                // any item is assigned, passing null in that case.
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
                setAdditionalLabelItem((ManageShopAllInfoBean.AdditionalLabelItem) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdditionalLabelItem(ManageShopAllInfoBean.AdditionalLabelItem additionalLabelItem) {
        // There is no updateRegistration call here, so notifications from the item itself are
        // never received.
        this.additionalLabelItem = additionalLabelItem;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public ManageShopAllInfoBean.AdditionalLabelItem getAdditionalLabelItem() {
        return additionalLabelItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are ever registered, so there is nothing to map; returning false means no
        // rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setter racing with this pass keeps its bit for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String andItemsAttrName = null;
        com.selrero.groupbuy.model.bean.ManageShopAllInfoBean.AdditionalLabelItem andItems = additionalLabelItem;

        // Either bit (item replaced or initial pass) leads to reading attr_name; a null item
        // leaves the text null, which clears the label.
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

    public static ItemManageShopAdditionalTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parent-aware inflation goes through DataBindingUtil; the parentless overloads inflate
     * directly and pass the result through bind.
     */
    public static ItemManageShopAdditionalTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemManageShopAdditionalTitleBinding>inflate(inflater, R.layout.item_manageshop_additional_title, root, attachToRoot, bindingComponent);
    }

    public static ItemManageShopAdditionalTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_title, null, false), bindingComponent);
    }

    public static ItemManageShopAdditionalTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, fails here, and its tag is included
        // in the message.
        if (!"layout/item_manageshop_additional_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManageShopAdditionalTitleBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalLabelItem
        flag 1 (0x2L): null
    flag mapping end*/
}
