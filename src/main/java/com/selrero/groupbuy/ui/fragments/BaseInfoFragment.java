package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.a_2;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentAuthenticateShopBaseInfoBinding;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class BaseInfoFragment extends BindingBaseFragment<a_2, FragmentAuthenticateShopBaseInfoBinding> {

    /**
     * The view model comes from the owner passed in; this fragment never creates its own.
     */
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
    protected a_2 createViewModel() {
        return viewModelHolder.getViewModel();
    }

    @Override
    protected void bindViewModel(FragmentAuthenticateShopBaseInfoBinding binding, a_2 viewModel) {
        // Only binds; all field logic lives in the owner's view model.
        binding.setVariable(155, viewModel);
    }
}
