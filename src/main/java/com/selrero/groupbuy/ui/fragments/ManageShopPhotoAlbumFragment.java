/*
 * Shows the shop photo album screen, binding a ShopPhotosViewModel built around a new, empty
 * ShopPhotosItemBean and the activity's fragment manager. createViewModel delegates to
 * loadOnVisible, and the typed bindViewModel overload sets the layout's viewModel variable.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.zenrofen.base.ui.BindingBaseFragment;

public class ManageShopPhotoAlbumFragment extends BindingBaseFragment<BaseObservable, ViewDataBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_shop_add_photo_album;
    }

    @Override
    protected BaseObservable createViewModel() {
        return loadOnVisible();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        // The cast holds because createViewModel always returns the result of loadOnVisible.
        bindViewModel(binding, (ShopPhotosViewModel) viewModel);
    }

    protected void bindViewModel(ViewDataBinding binding, ShopPhotosViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }

    protected ShopPhotosViewModel loadOnVisible() {
        // A fresh bean is built on every call, so no photo data comes in through the arguments.
        ShopPhotosItemBean bean=new ShopPhotosItemBean();
        return new ShopPhotosViewModel(getActivity().getSupportFragmentManager(), bean);
    }

}
