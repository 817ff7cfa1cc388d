/*
 * Shows one ManageShopAllInfoBean.Additional as two texts inside a LinearLayout: its attr_name and
 * its rightLabel. setAdditional registers the object as an observable and marks it dirty. Change
 * callbacks mark either a whole-object change or a change to property 120, and executeBindings
 * refreshes only the texts those bits cover. The flags are shared between the setter, the
 * callbacks and the binding pass, always under synchronized(this).
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

public class ManageShopAdditionalLabelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView attrName;
    private final TextView rightLabel;
    // variables
    private ManageShopAllInfoBean.Additional additional;

    // runtime
    // bit 0: additional, bit 1: additional property 120, bit 2: rebind everything
    private long dirtyFlags = -1;

    public ManageShopAdditionalLabelBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, holding the Additional registered in setAdditional.
        super(bindingComponent, root, 1);
        // Index 0 is the container, 1 is attrName and 2 is rightLabel.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.attrName = (TextView) bindings[1];
        this.attrName.setTag(null);
        this.rightLabel = (TextView) bindings[2];
        this.rightLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and the 0x5 tests, so both texts are refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only id 71 and returns false for any other id. A value of another type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 71 :
            setAdditional((ManageShopAllInfoBean.Additional) variable);
            return true;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdditional(ManageShopAllInfoBean.Additional additional) {
        // Moves the slot-0 listener from any previous object to this one, or removes it for null,
        // so callbacks only come from the object on screen.
        updateRegistration(0, additional);
        this.additional = additional;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public ManageShopAllInfoBean.Additional getAdditional() {
        return additional;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdditional((ManageShopAllInfoBean.Additional) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdditional(ManageShopAllInfoBean.Additional Additional, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-object change, so bit 0x1 refreshes both texts.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 120 sets only 0x2, which refreshes rightLabel alone: 0x2 & 0x7 is nonzero,
            // but 0x2 & 0x5 is 0.
            case 120: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so changes that arrive during this pass mark the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManageShopAllInfoBean.Additional additional = this.additional;
        java.lang.String additionalAttr_name = null;
        java.lang.String additionalRightLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // rightLabel is reread on any dirty bit, including a property 120 change.
                    if (additional != null) {
                        // read additional.rightLabel
                        additionalRightLabel = additional.getRightLabel();
                    }
                    // attr_name is reread only when the object was replaced or everything was
                    // invalidated.
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (additional != null) {
                            // read additional.attr_name
                            additionalAttr_name = additional.getAttr_name();
                        }
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // A null Additional leaves both strings null, which clears attrName here and
            // rightLabel below.
            TextViewBindingAdapter.setText(this.attrName, additionalAttr_name);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.rightLabel, additionalRightLabel);
        }
    }
    /**
     * Overloads with a parent go through DataBindingUtil; those without one inflate an unattached
     * view and pass it to bind.
     */
    public static ManageShopAdditionalLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ManageShopAdditionalLabelBinding)DataBindingUtil.inflate(inflater, R.layout.item_manageshop_additional_label, root, attachToRoot, bindingComponent);
    }
    public static ManageShopAdditionalLabelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalLabelBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_label, null, false), bindingComponent);
    }
    public static ManageShopAdditionalLabelBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalLabelBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag is refused with a RuntimeException rather than bound.
        if (!"layout/item_manageshop_additional_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageShopAdditionalLabelBinding(bindingComponent, view);
    }
}
