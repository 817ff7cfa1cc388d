/*
 * Shows a second details step of the shop authentication form. It binds the view model returned by
 * the constructor's ViewModelOwner, unchanged, to the layout's viewModel variable; nothing is
 * created here, so edits land in whatever object the owner returns.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

public class DetailsInfo2Fragment extends BindingBaseFragment {

    private final ViewModelOwner viewModelHolder;

    public DetailsInfo2Fragment(ViewModelOwner viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticate_shop_details_info2;
    }

    @Override
    protected BaseObservable createViewModel() {
        return viewModelHolder.getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel,viewModel);
    }
}
