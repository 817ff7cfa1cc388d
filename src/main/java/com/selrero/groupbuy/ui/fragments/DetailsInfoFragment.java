/*
 * Shows a details step of the shop authentication form, binding the ViewModelOwner's view model to
 * the layout's viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentAuthenticateShopDetailsInfoBinding;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class DetailsInfoFragment extends BindingBaseFragment<BaseObservable, FragmentAuthenticateShopDetailsInfoBinding> {

    /**
     * Kept for the fragment's lifetime because onResume goes back to the owner, not only
     * createViewModel.
     */
    private final ViewModelOwner viewModelHolder;
    private int fragmentIndex;

    public DetailsInfoFragment(ViewModelOwner viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticateshop_detailsinfo;
    }

    @Override
    protected BaseObservable createViewModel() {
        return viewModelHolder.getViewModel();
    }

    @Override
    protected void bindViewModel(FragmentAuthenticateShopDetailsInfoBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-notifies showOperateTime on every resume, so bindings that read it re-evaluate and
        // pick up operating times changed while this step was not in the foreground.
        viewModelHolder.getViewModel().notifyPropertyChanged(BR.showOperateTime);
    }
}
