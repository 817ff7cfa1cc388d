/*
 * Shows the shop base-info step of the authentication form. createViewModel does not build a view
 * model; it returns the one held by the ViewModelOwner passed to the constructor. Edits therefore
 * land in whatever object that owner supplies, and bindViewModel exposes it to the layout as its
 * viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentAuthenticateShopBaseInfoBinding;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class BaseInfoFragment extends BindingBaseFragment<BaseObservable, FragmentAuthenticateShopBaseInfoBinding> {

    private final ViewModelOwner viewModelHolder;
    private int fragmentIndex;

    public BaseInfoFragment(ViewModelOwner viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticateshop_baseinfo;
    }

    @Override
    protected BaseObservable createViewModel() {
        return viewModelHolder.getViewModel();
    }

    @Override
    protected void bindViewModel(FragmentAuthenticateShopBaseInfoBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
