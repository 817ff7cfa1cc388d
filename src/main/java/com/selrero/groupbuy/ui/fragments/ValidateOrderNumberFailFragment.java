/*
 * Shows the failure result of order-number validation, bound to the view model that the
 * ViewModelOwner given to the constructor supplies, instead of creating one here.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class ValidateOrderNumberFailFragment extends BindingBaseFragment {
    /**
     * Supplied at construction; createViewModel returns what its getViewModel gives, and the
     * ValidFragment suppression covers this constructor with an argument.
     */
    private final ViewModelOwner viewModel;

    public ValidateOrderNumberFailFragment(ViewModelOwner viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_validate_ordernumber_fail;
    }

    @Override
    protected BaseObservable createViewModel() {
        return viewModel.getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
