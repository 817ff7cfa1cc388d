/*
 * Shows one UserProfitEntity as a label and value pair in two TextViews. setProfitEntity sets bit
 * 1 and requests a rebind, and executeBindings clears the pending bits and writes the entity's
 * name and show value. The entity is not observed, so changes inside it appear only after it is
 * set again or the binding is invalidated.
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
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

public class ProfitLabelItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rlRoot;
    private final TextView tvLabel;
    private final TextView tvValue;
    private UserProfitEntity profitEntity;
    /**
     * Bit 1 means the entity was replaced and bit 2 means a full rebind; -1 covers both until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ProfitLabelItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Zero observable slots, and nothing is ever registered, which is why onFieldChange always
        // returns false.
        super(dataBindingComponent, view, 0);
        // All three views are tagged, so sViewsWithIds is null and each tag is cleared after
        // lookup.
        Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvLabel = (TextView) bindings[1];
        this.tvLabel.setTag(null);
        this.tvValue = (TextView) bindings[2];
        this.tvValue.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Id 71 is the only accepted variable; a value of another type fails the cast with
            // ClassCastException.
            case 71:
                setProfitEntity((UserProfitEntity) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProfitEntity(UserProfitEntity userProfitEntity) {
        this.profitEntity = userProfitEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public UserProfitEntity getProfitEntity() {
        return this.profitEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String name = null;
        String showValue;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserProfitEntity userProfitEntity = this.profitEntity;
        // Mask 3 matches either bit. With no pending bits or a null entity, both texts stay null;
        // name already starts null, so only showValue needs assigning here.
        if ((3 & dirty) == 0 || userProfitEntity == null) {
            showValue = null;
        } else {
            name = userProfitEntity.getName();
            showValue = userProfitEntity.getShowValue();
        }
        // Example: right after invalidateAll, dirty is 2 and 2 & 3 is nonzero, so both TextViews
        // are written even with a null entity, which clears them.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, name);
            TextViewBindingAdapter.setText(this.tvValue, showValue);
        }
    }

    public static ProfitLabelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfitLabelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (ProfitLabelItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_profit_label, viewGroup, attachToRoot, dataBindingComponent);
    }

    public static ProfitLabelItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfitLabelItemBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_profit_label, null, false), dataBindingComponent);
    }

    public static ProfitLabelItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProfitLabelItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag; a view with a missing or different tag throws
        // RuntimeException.
        if ("layout/item_profit_label_0".equals(view.getTag())) {
            return new ProfitLabelItemBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
