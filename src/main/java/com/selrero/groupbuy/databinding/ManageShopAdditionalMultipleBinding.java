/*
 * Binds one ManageShopAllInfoBean.AdditionalItem to a row holding a text label and a SwitchButton,
 * in both directions. attr_name fills the label, and the ObservableBoolean returned by isChecked()
 * drives the switch. The switch's own changes are written back into that same observable. Two
 * observable slots are kept: slot 0 for the item and slot 1 for its checked observable, which is
 * re-registered on each binding pass so it follows the current item. Setters and callbacks only
 * set dirty bits under synchronized(this); executeBindings reads those bits and updates the
 * affected views.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.ui.controls.SwitchButton;

public class ManageShopAdditionalMultipleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout container;
    private final TextView label;
    /**
     * Public so callers can reach the switch; the container and the label stay private.
     */
    public final SwitchButton switchButton;
    // variables
    private ManageShopAllInfoBean.AdditionalItem item;

    // runtime
    // bit 0: item, bit 1: item.isChecked(), bit 2: rebind everything
    private long dirtyFlags = -1;
    /**
     * Runs when the switch's state changes and stores that state in the item's checked observable.
     * It skips the write when the item or the observable is null.
     */
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean switchButtonChecked = switchButton.isChecked();
                    ManageShopAllInfoBean.AdditionalItem itemJavaLangObjectNull = item;
                    ObservableBoolean itemCheckedJavaLangObjectNull = null;
            if(((itemJavaLangObjectNull) != (null))) {
                                itemCheckedJavaLangObjectNull = itemJavaLangObjectNull.isChecked();
                                if(((itemCheckedJavaLangObjectNull) != (null))) {
                                        // Setting the observable notifies slot 1, so a rebind
                                        // follows and writes the same value back onto the switch.
                                        itemCheckedJavaLangObjectNull.set(switchButtonChecked);
                                }
                    }

        }
    };

    public ManageShopAdditionalMultipleBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the item and 1 for its checked observable.
        super(bindingComponent, root, 2);
        // Index 0 is the container, 1 is the switch and 2 is the label, which differs from the
        // order the fields are declared in.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.switchButton = (SwitchButton) bindings[1];
        this.switchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7, 0x5 and 0x4 tests, so label, switch state and listener are
            // all set on the next pass.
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
            setItem((ManageShopAllInfoBean.AdditionalItem) variable);
            return true;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ManageShopAllInfoBean.AdditionalItem item) {
        // Moves slot 0 to the new item, or clears it for null, before the field changes. Slot 1
        // follows on the next binding pass.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public ManageShopAllInfoBean.AdditionalItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ManageShopAllInfoBean.AdditionalItem) object, fieldId);
            case 1 :
                // Slot 1 is the checked observable that executeBindings registers; its changes are
                // routed here.
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ManageShopAllInfoBean.AdditionalItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A whole-item change sets 0x1, which rereads the label text and the checked
                    // state.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Flipping the checked observable sets only 0x2. The switch is updated because
                    // 0x2 & 0x7 is nonzero, and the label is not reread because 0x2 & 0x5 is 0.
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
            // Snapshot and reset under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemCheckedGet = false;
        ManageShopAllInfoBean.AdditionalItem item = this.item;
        ObservableBoolean itemChecked = null;
        java.lang.String itemAttr_name = null;

        if ((dirtyFlags & 0x7L) != 0) {




                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.attr_name
                        itemAttr_name = item.getAttr_name();
                    }
                }
                // The observable is looked up on every pass, so replacing the item moves slot 1
                // onto the new item's observable.
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                }
                // A null item or a null observable unregisters slot 1, and the switch is then
                // bound to false.
                updateRegistration(1, itemChecked);


                if (itemChecked != null) {
                    // read item.checked.get()
                    itemCheckedGet = itemChecked.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.label, itemAttr_name);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchButton, itemCheckedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attaches the write-back listener only on a full bind. SwitchButton is passed where a
            // CompoundButton is expected, and the null argument leaves no plain change listener.
            CompoundButtonBindingAdapter.setListeners(switchButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener);
        }
    }
    /**
     * Overloads with a parent use DataBindingUtil; those without one inflate an unattached view
     * and check it in bind.
     */
    public static ManageShopAdditionalMultipleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalMultipleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ManageShopAdditionalMultipleBinding)DataBindingUtil.inflate(inflater, R.layout.item_manageshop_additional_multiple, root, attachToRoot, bindingComponent);
    }
    public static ManageShopAdditionalMultipleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalMultipleBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_multiple, null, false), bindingComponent);
    }
    public static ManageShopAdditionalMultipleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ManageShopAdditionalMultipleBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws when the view was not inflated from this layout's tagged root, so no binding is
        // made over the wrong views.
        if (!"layout/item_manageshop_additional_multiple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageShopAdditionalMultipleBinding(bindingComponent, view);
    }
}
