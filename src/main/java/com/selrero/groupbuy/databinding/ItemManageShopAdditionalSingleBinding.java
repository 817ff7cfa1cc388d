/*
 * Binds one ManageShopAllInfoBean.AdditionalItem to a single RadioButton in both directions:
 * attr_name is the button's text and the item's ObservableBoolean checked is its state. Two
 * objects are watched: slot 0 holds the item and slot 1 holds its checked boolean. executeBindings
 * re-registers slot 1 each time it re-reads the item, so a new item's boolean replaces the old
 * one. The setter and the observer callbacks only set bits in mDirtyFlags and request a rebind,
 * and the locked swap in executeBindings turns those bits into view updates. Clicking the button
 * runs the inverse listener, which writes the new state into the boolean.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;

public class ItemManageShopAdditionalSingleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RadioButton radioButton;
    // variables
    private ManageShopAllInfoBean.AdditionalItem additionalItem;
    /**
     * Called when the radio button's checked state changes. It writes isChecked into the item's
     * ObservableBoolean and skips the write when either the item or its boolean is null. Setting
     * the boolean can notify slot 1, which leads to updateCheckedFlags.
     */
    private InverseBindingListener radioButtonCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // andItems.checked
            ObservableBoolean andItemsChecked = null;
            // andItems
            ManageShopAllInfoBean.AdditionalItem andItems = additionalItem;
            // andItems.checked != null
            boolean andItemsCheckedJavaLangObjectNull = false;
            // andItems.checked
            boolean andItemsCheckedGet = radioButton.isChecked();
            // andItems != null
            boolean andItemsJavaLangObjectNull = false;

            andItemsJavaLangObjectNull = (andItems) != (null);
            if (andItemsJavaLangObjectNull) {
                andItemsChecked = andItems.isChecked();

                andItemsCheckedJavaLangObjectNull = (andItemsChecked) != (null);
                if (andItemsCheckedJavaLangObjectNull) {




                    andItemsChecked.set(andItemsCheckedGet);
                }
            }
        }
    };

    public ItemManageShopAdditionalSingleBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the item, registered in setAdditionalItem, and 1 for its
        // checked boolean, registered in executeBindings.
        super(bindingComponent, root, 2);
        // Only one bound view: the root RadioButton at index 0, whose tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside every mask executeBindings tests, so this single bit rebinds the
                // text, the checked state and the listener.
                mDirtyFlags = 0x4L;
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
        // Watching the item means a generic change notification from it marks the whole row dirty;
        // the boolean inside it is watched separately in slot 1.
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
        // The local field id tells which watched object changed: 0 is the item, 1 is the checked
        // boolean registered during the last binding pass.
        switch (localFieldId) {
            case 0 :
                return updateItemFlags((ManageShopAllInfoBean.AdditionalItem) object, fieldId);
            case 1 :
                return updateCheckedFlags((ObservableBoolean) object, fieldId);
            }
        return false;
    }
    /**
     * Only generic item notifications (id 0) count; a notification naming a specific property
     * returns false and schedules no rebind.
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
    /**
     * A change in the checked boolean sets only 0x2, so the next pass re-reads the state but
     * leaves the text alone.
     */
    private boolean updateCheckedFlags(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps under the lock so bits set by other threads during the pass survive to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean andItemsChecked = null;
        boolean andItemsCheckedJavaLangObjectNullAndItemsCheckedGet = false;
        java.lang.String andItemsAttrName = null;
        com.selrero.groupbuy.model.bean.ManageShopAllInfoBean.AdditionalItem andItems = additionalItem;

        // Example: after a checked change dirtyFlags is 0x2. It passes the 0x7 test but fails 0x5,
        // so attr_name is skipped while the checked state is re-read and slot 1 stays on the same
        // boolean.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null item both locals stay null, so the text is cleared and the button
                // ends up unchecked.
                if (andItems != null) {
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read andItems.attr_name
                        andItemsAttrName = andItems.getAttr_name();
                    }
                    // read andItems.checked
                    andItemsChecked = andItems.isChecked();
                }
                // Runs on every pass through this block and points slot 1 at the current item's
                // boolean, or empties it when there is none. Without it, the old item's boolean
                // would keep driving this row after the item is replaced.
                updateRegistration(1, andItemsChecked);


                // read andItems.checked != null ? andItems.checked.get() : false
                andItemsCheckedJavaLangObjectNullAndItemsCheckedGet = (((andItemsChecked) != (null)) ? (andItemsChecked.get()) : (false));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.radioButton, andItemsAttrName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, andItemsCheckedJavaLangObjectNullAndItemsCheckedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only when 0x4 is set. No plain OnCheckedChangeListener is attached; only
            // the inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.radioButton, (CompoundButton.OnCheckedChangeListener)null, radioButtonCheckedListener);
        }
    }

    public static ItemManageShopAdditionalSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemManageShopAdditionalSingleBinding>inflate(inflater, R.layout.item_manageshop_additional_single, root, attachToRoot, bindingComponent);
    }

    public static ItemManageShopAdditionalSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalSingleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_single, null, false), bindingComponent);
    }

    public static ItemManageShopAdditionalSingleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalSingleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, including a view with no tag at all.
        if (!"layout/item_manageshop_additional_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManageShopAdditionalSingleBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalItem
        flag 1 (0x2L): additionalItem.checked
        flag 2 (0x4L): null
    flag mapping end*/
}
