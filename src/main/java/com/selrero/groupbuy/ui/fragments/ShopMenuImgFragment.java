/*
 * Shows the shop menu image page. The owner goes to ViewModelHolderFragment, and the model passed
 * to bindViewModel becomes the layout's viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.ViewModelHolderFragment;

public class ShopMenuImgFragment extends ViewModelHolderFragment {

    public ShopMenuImgFragment(ViewModelOwner viewModelOwner) {
        super(viewModelOwner);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_menu_img;
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }
}
