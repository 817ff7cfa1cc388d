package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.a_2;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.zenrofen.base.ui.BindingFragment;

/**
 * Sub-account login page. It casts its host to LoginActivity and binds that activity's shared view
 * model, not one of its own.
 */
public class LoginBySubAccountFragment extends BindingFragment {
  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login_by_sub_account;
  }

  @Override
  protected a_2 createViewModel() {
    return ((LoginActivity) getActivity()).getViewModel();
  }

  @Override
  protected void bindViewModel(ViewDataBinding binding, a_2 viewModel) {
    binding.setVariable(155, viewModel);
  }
}
