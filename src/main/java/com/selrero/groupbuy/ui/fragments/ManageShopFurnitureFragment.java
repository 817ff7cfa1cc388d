/*
 * Edits a shop's additional labels. The view model is built from the parcelable list stored under
 * the argument key DATA and bound to the layout together with the activity's fragment manager.
 * Binding stores the view model and binding in fields that isLoadingEnabled and onLayoutChange
 * read, so both need binding to have run first. Before deferring to the base class,
 * isLoadingEnabled copies checked states from the view model's id map onto every child item of
 * every label.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.view.View;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentManageShopFurnitureBinding;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class ManageShopFurnitureFragment extends BindingBaseFragment<BaseObservable, ViewDataBinding> implements View.OnLayoutChangeListener {

    private ShopAdditionalViewModel viewModel;
    private FragmentManageShopFurnitureBinding binding;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_shop_furniture;
    }

    @Override
    protected BaseObservable createViewModel() {
        return loadOnVisible();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        // Narrows both arguments to this screen's concrete types; the casts hold because
        // createViewModel returns a ShopAdditionalViewModel.
        bindViewModel((FragmentManageShopFurnitureBinding) binding, (ShopAdditionalViewModel) viewModel);
    }

    /**
     * Both fields stay null until this runs.
     */
    protected void bindViewModel(FragmentManageShopFurnitureBinding binding, ShopAdditionalViewModel viewModel) {
        this.viewModel = viewModel;
        this.binding = binding;
        viewModel.setFragmentManager(getActivity().getSupportFragmentManager());
        binding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    public boolean isLoadingEnabled() {
        // When the map is null or empty the loop is skipped and item states are left unchanged.
        // Otherwise each child is set from the map; for example, with {12: true, 15: false}, attr
        // 12 is checked, while 15 and an absent 7 are unchecked.
        if (viewModel.getCheckedAttrIds() != null && viewModel.getCheckedAttrIds().size() > 0)
            for (ManageShopAllInfoBean.AdditionalLabelItem item : viewModel.getLabelItems()) {
                // Labels without children are skipped.
                if (item.getChild() != null) {
                    for (ManageShopAllInfoBean.AdditionalItem item_child : item.getChild()) {
                        // A negative indexOfKey means the id is absent, which counts as unchecked;
                        // otherwise the stored value is used.
                        item_child.isChecked(viewModel.getCheckedAttrIds().indexOfKey(item_child.getAttr_id()) < 0 ? false : viewModel.getCheckedAttrIds().get(item_child.getAttr_id()));
                    }
                }
            }
        return super.isLoadingEnabled();
    }

    protected ShopAdditionalViewModel loadOnVisible() {
        // getArguments() must not be null; a missing "DATA" key passes null to the view model.
        return new ShopAdditionalViewModel(getArguments().<ManageShopAllInfoBean.AdditionalLabelItem>getParcelableArrayList("DATA"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Returns early while the container has not been laid out yet.
        if (binding.recyclerViewContainer.getMeasuredHeight() < 1) return;
    }
}
