/*
 * Edits the name of one shop photo. It builds a ShopPhotosViewModel around the ShopPhotosItemBean
 * given to its constructor, binds it to the layout and acts as the input field's text watcher,
 * moving the cursor to the end after every edit.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.BaseObservable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ModifyShopPhotosNameBinding;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.zenrofen.base.ui.BindingBaseFragment;

/**
 * The lint check is suppressed for the argument constructor. A fragment recreated through the
 * no-argument constructor has a null photoItem.
 */
@SuppressLint("ValidFragment")
public class ShopPhotoNameFragment extends BindingBaseFragment<BaseObservable, ModifyShopPhotosNameBinding>
        implements TextWatcher {

    private EditText editText;
    private ShopPhotosItemBean photoItem;

    public ShopPhotoNameFragment(ShopPhotosItemBean photoItem) {
        this.photoItem = photoItem;
    }

    public ShopPhotoNameFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_shop_photos_name;
    }

    @Override
    protected BaseObservable createViewModel() {
        // photoItem goes in as given, including null.
        return new ShopPhotosViewModel(getActivity().getSupportFragmentManager(), photoItem);
    }

    @Override
    protected void bindViewModel(ModifyShopPhotosNameBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        editText = binding.inputEdit;
        editText.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editText is set only in bindViewModel, which has to have run before this point.
        editText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Puts the cursor after the last character. setSelection leaves the text unchanged, so it
        // does not trigger this watcher again.
        editText.setSelection(editText.getText().length());
    }
}
