/*
 * Binds a ChildShopBean.ListBean onto a row with a shop name and an account, both in
 * MarqueeTextViews, next to a fixed label. The item setter marks the binding dirty and requests a
 * rebind. executeBindings then reads the shop name through its getter and the account straight
 * from the public field, and writes both texts. The label has no expression and is only held so
 * callers can reach it.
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
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.ui.controls.MarqueeTextView;

public class ItemChildShopBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * The label has an id but no binding expression, so it is listed here to make mapBindings put
     * it in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Fills the map once, when the class is loaded.
        sViewsWithIds.put(R.id.tvAccountLabel, 3);
    }
    
    private final RelativeLayout rootLayout;
    private final MarqueeTextView accountText;
    public final TextView labelText;
    public final MarqueeTextView shopNameText;
    /**
     * The item may be null, which clears both texts.
     */
    private ChildShopBean.ListBean item;
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind. The all-ones start is reset to 0x2 by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public ItemChildShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root (0), shop name (1), account (2) and the id-only label (3). Only views
        // that carry expressions get their binding tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountText = (MarqueeTextView) bindings[2];
        this.accountText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.shopNameText = (MarqueeTextView) bindings[1];
        this.shopNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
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
            // Id 155 routes to setItem. A value of another type fails the cast with
            // ClassCastException, and any other id returns false.
            case 155 :
                setItem((ChildShopBean.ListBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(ChildShopBean.ListBean item) {
        // Stored before flagging, so the pending bind reads this item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public ChildShopBean.ListBean getItem() {
        return this.item;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so later edits to its fields appear only after setItem or
        // invalidateAll.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock keeps a concurrent setItem from being
        // dropped; its bit starts another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildShopBean.ListBean item = this.item;
    
        String itemShopName = null;
        String itemAccount = null;
    
        // Both values stay null when there is no item. The account is read as a field rather than
        // through a getter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.shopName
                    itemShopName = item.getShopName();
                    // read item.account
                    itemAccount = item.account;
                }
        }
    
        if ((dirtyFlags & 0x3L) != 0) {
            // The label view is never written here; its text comes from the layout.
            TextViewBindingAdapter.setText(this.accountText, itemAccount);
            TextViewBindingAdapter.setText(this.shopNameText, itemShopName);
        }
    }
    
    public static ItemChildShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChildShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given component and returns this binding.
        return (ItemChildShopBinding)DataBindingUtil.inflate(inflater, R.layout.item_child_shop, root, attachToRoot, bindingComponent);
    }
    public static ItemChildShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChildShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.item_child_shop, null, false), bindingComponent);
    }
    public static ItemChildShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChildShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/item_child_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChildShopBinding(bindingComponent, view);
    }
}
