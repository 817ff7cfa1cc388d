/*
 * Photo section of the group-buy editing screen. It owns no state: it reuses the
 * GroupBuyEditViewModel of the host PublishGroupBuyActivity, so this section binds to the model
 * the activity holds. bindViewModel casts the binding and model, sets the layout variable and
 * gives the photo list a four-column grid.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentGroupBuyPhotosBinding;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class GroupBuyPhotosFragment extends BindingBaseFragment {
    @Override
    protected void bindViewModel(ViewDataBinding binding, android.databinding.BaseObservable viewModel) {
        bindPhotoViewModel((FragmentGroupBuyPhotosBinding) binding, (GroupBuyEditViewModel) viewModel);
    }

    @Override
    protected android.databinding.BaseObservable createViewModel() {
        return loadOnVisible();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_buy_photos;
    }

    // 使用所属 Activity 的 ViewModel
    protected GroupBuyEditViewModel loadOnVisible() {
        // The host must be PublishGroupBuyActivity, or this cast throws ClassCastException.
        GroupBuyEditViewModel viewModel = ((PublishGroupBuyActivity) getActivity()).getViewModel();
        return viewModel;
    }

    protected void bindPhotoViewModel(FragmentGroupBuyPhotosBinding binding, GroupBuyEditViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        // A RecyclerView with no layout manager lays out no items, so the grid is set here, four
        // photos per row.
        binding.photoList.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }
}
