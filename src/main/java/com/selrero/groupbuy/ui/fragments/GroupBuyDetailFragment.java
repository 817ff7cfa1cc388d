package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

/**
 * Step 2 of the group-buy form: price, points, photos, package and dates. It uses the view model
 * of the hosting PublishGroupBuyActivity, so the steps edit one shared object; its submit button
 * runs the view model's submit action.
 */
public class GroupBuyDetailFragment extends BindingBaseFragment<GroupBuyEditViewModel, ViewDataBinding> {

    @Override
    public void bindViewModel(ViewDataBinding dataBinding, GroupBuyEditViewModel viewModel) {
        dataBinding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    public GroupBuyEditViewModel createViewModel() {
        // The cast requires the host activity to be PublishGroupBuyActivity.
        return ((PublishGroupBuyActivity) getActivity()).getViewModel();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publish_gbstep2;
    }

}
