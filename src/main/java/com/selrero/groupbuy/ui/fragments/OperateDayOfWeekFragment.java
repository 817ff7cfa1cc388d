/*
 * Shows the operating-days step, bound to a view model read from the arguments Bundle under the
 * key "viewModel" rather than from an owner. The arguments must be set before the view is built
 * and must hold a BaseObservable, or createViewModel fails.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class OperateDayOfWeekFragment extends BindingBaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticateshop_operatedayofweek;
    }

    @Override
    protected BaseObservable createViewModel() {
        return (BaseObservable) getArguments().getParcelable("viewModel");
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
