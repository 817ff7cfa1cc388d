/*
 * Shared base for bindings of the item_home_misc_tile layout, holding the label view and the view
 * model and declaring setViewModel for subclasses to implement. Its static inflate and bind
 * methods pass the layout id to DataBindingUtil or to ViewDataBinding.bind, which choose the
 * concrete binding, and then cast the result to this type.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.NameIconViewModel;
import com.selrero.groupbuy.ui.controls.LableWithIconView;

public abstract class ItemHomeMiscTileBinding extends ViewDataBinding {
    public final LableWithIconView labelView;
    /**
     * Protected so subclasses can read it in executeBindings; the subclasses here assign it in
     * setViewModel.
     */
    protected NameIconViewModel mViewModel;

    /**
     * localFieldCount comes from the subclass; the label is the view the subclass pulled from its
     * mapBindings array.
     */
    protected ItemHomeMiscTileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LableWithIconView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }


    public NameIconViewModel getViewModel() {
        return mViewModel;
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeMiscTileBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeMiscTileBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ItemHomeMiscTileBinding bind(
            View view, DataBindingComponent bindingComponent) {
        // Unlike the other bindings here, this method does no tag check; the layout id goes to
        // ViewDataBinding.bind, which resolves the binding.
        return (ItemHomeMiscTileBinding) bind(bindingComponent, view, R.layout.item_home_misc_tile);
    }

    public static ItemHomeMiscTileBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeMiscTileBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_misc_tile, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeMiscTileBinding inflate(
            LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent and no attachment, so the returned root is not added to any view
        // group.
        return (ItemHomeMiscTileBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_misc_tile, null, false, bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemHomeMiscTileBinding bind(
            View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each subclass here registers the model in observable slot 0, stores it in mViewModel, and
     * requests a rebind.
     */
    public abstract void setViewModel(NameIconViewModel viewModel);

}
