/*
 * Binds one KindsBean.KindsItem to a row made of a LinearLayout and a TextView. The row's
 * background and the title's text color follow the item's isChecked flag, and the title text
 * follows kindPTitle. setItem or setVariable store the item, mark dirty bits and request a rebind;
 * executeBindings then reads those bits, recomputes only what they cover and writes to the views.
 * Only the isChecked ObservableBoolean is observed, so toggling it re-colors the row without
 * resetting the title. dirtyFlags is shared between setters, change callbacks and the binding
 * pass, and every access to it is guarded by synchronized(this).
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.KindsBean;

public class KindFirstItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView title;
    // variables
    private KindsBean.KindsItem item;

    // runtime
    // bit 0: item.isChecked, bit 1: item, bit 2: rebind everything
    private long dirtyFlags = -1;

    public KindFirstItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which executeBindings fills with the item's
        // isChecked.
        super(bindingComponent, root, 1);
        // Collects the two views from the layout: index 0 is the root LinearLayout and index 1 is
        // the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4 passes both the 0x7 and the 0x6 tests in
            // executeBindings, so on its own it refreshes every view.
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
     * Accepts only id 155 and returns false for any other id. A value that is not a KindsItem
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 155 :
            setItem((KindsBean.KindsItem) variable);
            return true;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item itself is not registered as an observable, so later changes to its other fields are
     * not picked up; only isChecked is watched, once executeBindings has registered it. Bit 0x2
     * makes the next pass redo both the colors and the title text.
     */
    public void setItem(KindsBean.KindsItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public KindsBean.KindsItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the isChecked ObservableBoolean that executeBindings registers.
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a new value in the observable. Returning true tells the base
            // class the change was handled, and bit 0x1 limits the next pass to the colors.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemChecked = false;
        ObservableBoolean itemIsChecked = null;
        int itemTitleColorAndroidColorWhiteThemeText = 0;
        int itemContainerColorAndroidColorWhiteThemeBg = 0;
        KindsBean.KindsItem item = this.item;
        java.lang.String itemKindPTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.isChecked
                    itemIsChecked = item.isChecked;
                }
                // Moves the slot-0 listener to the current item's isChecked and drops the one on
                // any previous item. A null item unregisters the slot.
                updateRegistration(0, itemIsChecked);

                // If the item or its isChecked is null, itemChecked stays false and the row gets
                // the unchecked colors.
                if (itemIsChecked != null) {
                    // read item.isChecked.get()
                    itemChecked = itemIsChecked.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read item.isChecked ? theme_white : theme_bg
                itemContainerColorAndroidColorWhiteThemeBg = itemChecked ? getColorFromResource(this.container, R.color.theme_white) : getColorFromResource(this.container, R.color.theme_bg);
                // read item.isChecked ? splash_titleBg : theme_text
                itemTitleColorAndroidColorWhiteThemeText = itemChecked ? getColorFromResource(this.title, R.color.splash_titleBg) : getColorFromResource(this.title, R.color.theme_text);


                // Example: toggling isChecked leaves only 0x1 set, and 0x1 & 0x6 is 0, so the
                // title text is neither read nor reassigned. A new item sets 0x2, which passes
                // both tests.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.kindPTitle
                        itemKindPTitle = item.kindPTitle;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The color int is wrapped as a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(itemContainerColorAndroidColorWhiteThemeBg));
            this.title.setTextColor(itemTitleColorAndroidColorWhiteThemeText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item, itemKindPTitle stays null and the title text is cleared.
            TextViewBindingAdapter.setText(this.title, itemKindPTitle);
        }
    }
    /**
     * Overloads that take a parent go through DataBindingUtil with the given or default component.
     * Overloads without a parent inflate an unattached view and pass it to bind.
     */
    public static KindFirstItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static KindFirstItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KindFirstItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_kind_first, root, attachToRoot, bindingComponent);
    }
    public static KindFirstItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static KindFirstItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_kind_first, null, false), bindingComponent);
    }
    public static KindFirstItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static KindFirstItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a binding is never built over
        // a different view tree.
        if (!"layout/item_kind_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KindFirstItemBinding(bindingComponent, view);
    }
}
