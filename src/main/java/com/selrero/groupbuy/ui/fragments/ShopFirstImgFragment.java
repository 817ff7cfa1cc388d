/*
 * Shows the shop's first image page. Its ShopInfoViewModel is taken from the owner given at
 * construction rather than built here, and is bound to the layout's viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopInfoViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

public class ShopFirstImgFragment extends BindingBaseFragment {

    /**
     * Set only in the constructor and read by createViewModel, so a null owner makes that call
     * throw NullPointerException.
     */
    private ViewModelOwner<ShopInfoViewModel> parentViewModel;

    public ShopFirstImgFragment(ViewModelOwner<ShopInfoViewModel> parentViewModel){
        this.parentViewModel = parentViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_first_img;
    }

    @Override
    protected BaseObservable createViewModel() {
        return this.parentViewModel.getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }
}
