/*
 * Shows the city-choosing step of the shop authentication form. createViewModel reaches through
 * the owner's AuthenticateShopViewModel2 to its nested choose-city view model, so this layout
 * binds only that sub-model, published as the viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

public class ChooseCityFragment extends BindingBaseFragment {

    /**
     * The owner is typed so that getChooseCityViewModel can be called without a cast.
     */
    private ViewModelOwner<AuthenticateShopViewModel2> viewModelHolder;

    public ChooseCityFragment(ViewModelOwner<AuthenticateShopViewModel2> viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticate_shop_choose_city;
    }

    @Override
    protected BaseObservable createViewModel() {
        return viewModelHolder.getViewModel().getChooseCityViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel,viewModel);
    }
}
