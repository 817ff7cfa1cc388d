package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.a_2;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.zenrofen.base.ui.BindingFragment;

/**
 * Password login page. The host must be LoginActivity, because its view model is shared rather
 * than created here.
 */
public class LoginByPasswdFragment extends BindingFragment {

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login_by_passwd;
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
