package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

/**
 * Group-buy type picker of the group-buy form. It edits the tuan_type of the hosting
 * PublishGroupBuyActivity's view model; the activity's save button pops it.
 */
public class TuanTypeFragment extends BindingBaseFragment<GroupBuyEditViewModel, ViewDataBinding> {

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
        return R.layout.fragment_group_buy_type;
    }

}
