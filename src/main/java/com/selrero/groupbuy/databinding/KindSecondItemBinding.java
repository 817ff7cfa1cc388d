/*
 * Binds one KindsBean.KindChildInfo to a CheckBox inside a FrameLayout, in both directions. The
 * item's checked state and kindName drive the box and its text, and user toggles are written back
 * to the item through checkListener. The item is observed in slot 0; a whole-object change or a
 * change to property 20 marks dirty bits, and executeBindings applies only what those bits cover.
 * The listener is attached only during a pass that sees bit 0x4, the full bind that invalidateAll
 * triggers.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.KindsBean;

public class KindSecondItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout container;
    /**
     * The CheckBox shows kindName as its own text, so there is no separate label view.
     */
    private final CheckBox checkBox;
    // variables
    private KindsBean.KindChildInfo item;

    // runtime
    // bit 0: item, bit 1: item property 20, bit 2: rebind everything
    private long dirtyFlags = -1;
    /**
     * Runs when the box's checked state changes and copies that state into the current item. It
     * does nothing while no item is set.
     */
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxChecked = checkBox.isChecked();
                    // Reads the field once, so the null check and the write act on the same
                    // object.
                    KindsBean.KindChildInfo itemJavaLangObjectNull = item;
                    if(((itemJavaLangObjectNull) != (null))) {
                                itemJavaLangObjectNull.setChecked(checkBoxChecked);
                    }

        }
    };

    public KindSecondItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the item registered in setItem.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7, 0x5 and 0x4 tests, so the next pass sets the checked
            // state, the text and the listener.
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
     * Accepts only id 155 and returns false for any other id. A value that is not a KindChildInfo
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 155 :
            setItem((KindsBean.KindChildInfo) variable);
            return true;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(KindsBean.KindChildInfo item) {
        // Moves the slot-0 observation to the new item, or drops it for null, before the field is
        // replaced.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public KindsBean.KindChildInfo getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((KindsBean.KindChildInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(KindsBean.KindChildInfo Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 20 sets bit 0x2. The next pass reapplies the checked state, since 0x2 & 0x7
            // is nonzero, but skips the text, since 0x2 & 0x5 is 0.
            case 20: {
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
            // Snapshot and reset under the lock; bits set while this pass runs stay for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemChecked = false;
        KindsBean.KindChildInfo item = this.item;
        java.lang.String itemKindName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null item, the box is bound unchecked and its text is cleared.
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.kindName
                        itemKindName = item.kindName;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // CheckBox extends TextView, so the text adapter writes the kind name straight onto
            // the box.
            TextViewBindingAdapter.setText(this.checkBox, itemKindName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Passing null as the plain listener leaves only checkListener attached. Because this
            // step is gated on 0x4, a new item or a property change does not reattach the
            // listener.
            CompoundButtonBindingAdapter.setListeners(checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener);
        }
    }
    /**
     * Overloads with a parent defer to DataBindingUtil; those without one inflate an unattached
     * view and go through bind.
     */
    public static KindSecondItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static KindSecondItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KindSecondItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_kind_second, root, attachToRoot, bindingComponent);
    }
    public static KindSecondItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static KindSecondItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_kind_second, null, false), bindingComponent);
    }
    public static KindSecondItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static KindSecondItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws for a view that lacks this layout's tag, instead of mapping the wrong views.
        if (!"layout/item_kind_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KindSecondItemBinding(bindingComponent, view);
    }
}
