/*
 * Shows the licence-choosing step. The owner is handed to ViewModelHolderFragment, which supplies
 * the view model; this class only picks the layout and binds that model to the layout's viewModel
 * variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.ViewModelHolderFragment;

public class ChooseLicenceFragment extends ViewModelHolderFragment {

    public ChooseLicenceFragment(ViewModelOwner viewModelHolder) {
        super(viewModelHolder);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_licence;
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
