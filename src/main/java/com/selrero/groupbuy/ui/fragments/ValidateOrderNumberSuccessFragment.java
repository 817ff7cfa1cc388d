/*
 * Shows the success result of order-number validation, bound to a view model taken from the
 * ViewModelOwner passed to the constructor instead of creating one here.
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
public class ValidateOrderNumberSuccessFragment extends BindingBaseFragment {
    /**
     * Set once in the constructor; createViewModel hands back its getViewModel result, and the
     * ValidFragment suppression covers this constructor with an argument.
     */
    private final ViewModelOwner viewModel;

    public ValidateOrderNumberSuccessFragment(ViewModelOwner viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_validate_ordernumber_success;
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
