package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.a_2;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.zenrofen.base.ui.BindingFragment;

/**
 * Verification-code login page. The host must be LoginActivity, and its shared view model is bound
 * as variable 155.
 */
public class LoginByValidCodeFragment extends BindingFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_by_valid_code;
    }

    @Override
    protected a_2 createViewModel() {
        return ((LoginActivity) getActivity()).getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, a_2 viewModel) {
        binding.setVariable(155,viewModel);
    }

}
