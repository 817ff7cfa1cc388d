/*
 * Shows the second add-bank step through data binding, using the view model that the host activity
 * owns, so this step reads and writes the same state as the rest of the flow.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.AddBankActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class AddBankStep2Fragment extends BindingBaseFragment<BaseObservable, ViewDataBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_bank_step2;
    }

    @Override
    public BaseObservable createViewModel() {
        // The cast throws ClassCastException unless the fragment is hosted by AddBankActivity.
        return ((AddBankActivity) getActivity()).getViewModel();
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
