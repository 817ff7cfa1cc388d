/*
 * Sub-account login screen: inflates its layout and binds it to the view model supplied by the
 * hosting LoginActivity instead of creating one of its own.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class LoginBySubAccountFragment extends BindingBaseFragment<BaseObservable, ViewDataBinding> {
  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login_by_sub_account;
  }

  @Override
  protected BaseObservable createViewModel() {
    // The cast fails unless this fragment is hosted by a LoginActivity.
    return ((LoginActivity) getActivity()).getViewModel();
  }

  @Override
  protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
    binding.setVariable(BR.viewModel, viewModel);
  }
}
