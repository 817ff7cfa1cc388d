/*
 * Binds one ManageShopAllInfoBean.Additional to a row that holds a label and a SwitchButton, in
 * both directions. The label shows attr_name and the switch shows open, and toggling the switch
 * writes the new state back through setOpen. Setters and observer callbacks only OR bits into
 * mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. The constructor must run invalidateAll,
 * because its 0x4 bit is the only one that installs the switch's inverse listener, and every
 * static inflate and bind overload ends in that constructor.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.ui.controls.SwitchButton;

public class ItemManageShopAdditionalQuanBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout relativeLayout;
    private final TextView textView;
    // variables
    private ManageShopAllInfoBean.Additional additional;
    /**
     * Runs when the switch's checked state changes and is the inverse side of the open binding: it
     * copies isChecked into the bean bound at that moment. It does nothing while no bean is set,
     * so toggling a row with a null bean is stored nowhere.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // andItems.open
            boolean andItemsOpen = switchButton.isChecked();
            // andItems != null
            boolean andItemsJavaLangObjectNull = false;
            // andItems
            ManageShopAllInfoBean.Additional andItems = additional;

            andItemsJavaLangObjectNull = (andItems) != (null);
            if (andItemsJavaLangObjectNull) {


                andItems.setOpen(andItemsOpen);
            }
        }
    };
    public final SwitchButton switchButton;

    public ItemManageShopAdditionalQuanBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observer slots this binding can use; setAdditional
        // uses slot 0 for the bean.
        super(bindingComponent, root, 1);
        // Gathers the three tagged views by binding index: 0 is the root, 1 the switch and 2 the
        // label; each tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.switchButton = (SwitchButton) bindings[1];
        this.switchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops earlier bits. 0x4 alone is enough because
                // every mask executeBindings tests (0x7, 0x5, 0x4) includes it, so one pass
                // rebinds the text, the checked state and the listener.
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
                setAdditional((ManageShopAllInfoBean.Additional) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdditional(ManageShopAllInfoBean.Additional additional) {
        // Moves observer slot 0 to the new bean, so its property notifications reach
        // onFieldChange; with null the slot is left empty.
        updateRegistration(0, additional);
        this.additional = additional;
        synchronized(this) {
                // Bit 0x1 refreshes both the label and the switch on the next pass, but not the
                // listener.
                mDirtyFlags |= 0x1L;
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
                return updateAdditionalFlags((ManageShopAllInfoBean.Additional) object, fieldId);
            }
        return false;
    }

    // property ids: 0 for all properties, 86 for open
    private boolean updateAdditionalFlags(ManageShopAllInfoBean.Additional object, int fieldId) {
        // A generic change (id 0) is treated like a new bean and refreshes both views. A change to
        // open (86) sets only 0x2, so only the switch is re-read. Any other property id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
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
            // Takes and clears the flags in one locked step, so bits set by another thread during
            // the pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean andItemsOpen = false;
        java.lang.String andItemsAttrName = null;
        com.selrero.groupbuy.model.bean.ManageShopAllInfoBean.Additional andItems = additional;

        // Example: a notification for open leaves dirtyFlags at 0x2. 0x2 & 0x7 is nonzero, so open
        // is read, but 0x2 & 0x5 is zero, so attr_name is neither read nor pushed to the label.
        // With a null bean the label gets null text and the switch is unchecked.
        if ((dirtyFlags & 0x7L) != 0) {


                if (andItems != null) {
                    // read andItems.open
                    andItemsOpen = andItems.isOpen();
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read andItems.attr_name
                        andItemsAttrName = andItems.getAttr_name();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textView, andItemsAttrName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchButton, andItemsOpen);
        }
        // Only reached after invalidateAll. The plain OnCheckedChangeListener is null, so the
        // inverse listener is the only callback installed.
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.switchButton, (CompoundButton.OnCheckedChangeListener)null, switchListener);
        }
    }

    /**
     * Overloads without a component use the default DataBindingComponent. Those given a parent go
     * through DataBindingUtil; the parentless ones inflate directly and pass the view through
     * bind.
     */
    public static ItemManageShopAdditionalQuanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalQuanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemManageShopAdditionalQuanBinding>inflate(inflater, R.layout.item_manageshop_additional_quan, root, attachToRoot, bindingComponent);
    }

    public static ItemManageShopAdditionalQuanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalQuanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manageshop_additional_quan, null, false), bindingComponent);
    }

    public static ItemManageShopAdditionalQuanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManageShopAdditionalQuanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of item_manageshop_additional_quan carries this tag. Any other view,
        // including one with no tag, is rejected before the constructor casts its children.
        if (!"layout/item_manageshop_additional_quan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManageShopAdditionalQuanBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additional
        flag 1 (0x2L): additional.open
        flag 2 (0x4L): null
    flag mapping end*/
}
