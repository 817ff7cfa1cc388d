/*
 * Inflates a data-binding layout, wraps it in a status layout controller, and passes the binding
 * and a subclass-supplied view model to the subclass's bind step. The data-state queries and
 * loadData are forwarded to that view model. They therefore depend on createContentView having run
 * first.
 */
package com.zenrofen.base.ui;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;

@SuppressLint("ValidFragment")
public abstract class DataBindingFragment<TViewModel extends BaseViewModel, TBinding extends ViewDataBinding>
        extends LoadDataFragment {

    /**
     * Null until createContentView runs; every delegating method below reads it without a check.
     */
    private TViewModel viewModel;


    @Override
    @Nullable
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the default shouldAttachToRoot of false, the inflated view is not added to
        // container here.
        TBinding binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, shouldAttachToRoot());
        // Assigns the inherited statusLayout field, so it is replaced on each content-view
        // creation.
        statusLayout = new StatusLayoutController(this, binding, getLoadDataControllerConfig());
        viewModel = createViewModel();
        bind(binding, viewModel);
        // The returned view comes from the status controller's container, not from
        // binding.getRoot().
        return statusLayout.getContainer().getRootView();

    }

    @Override
    public boolean hasDataAlready() {
        return viewModel.hasDataAlready();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public boolean hasDataReload() {
        return viewModel.hasDataReload();
    }

    @Override
    public void loadData() {
        viewModel.loadData();
    }

    protected final TViewModel getViewModel() {
        return viewModel;
    }

    protected boolean shouldAttachToRoot() {
        return false;
    }

    protected abstract TViewModel createViewModel();

    protected abstract void bind(TBinding binding, TViewModel viewModel);

    @Override
    protected abstract int getLayoutResId();

}
