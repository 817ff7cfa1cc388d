/*
 * Shows the group-buy kind screen through the DataBindingFragment base. The layout comes from
 * getLayoutResId, the view model from createViewModel, and bind attaches that model as the
 * layout's viewModel variable. Each createViewModel call builds a new
 * GroupBuyKindFragmentViewModel and passes this fragment in as its FragmentManagerOwner.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentGroupBuyKindBinding;
import com.selrero.groupbuy.model.viewModel.GroupBuyKindFragmentViewModel;
import com.selrero.groupbuy.model.viewModel.callback.FragmentManagerOwner;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.DataBindingFragment;

public class GroupBuyKindFragment extends DataBindingFragment implements FragmentManagerOwner {
    @Override
    protected void bind(ViewDataBinding binding, BaseViewModel viewModel) {
        // Both casts hold only when the binding was inflated from fragment_group_buy_kind and the
        // view model came from createViewModel.
        bindViewModel((FragmentGroupBuyKindBinding) binding, (GroupBuyKindFragmentViewModel) viewModel);
    }

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group_buy_kind;
    }

    public GroupBuyKindFragmentViewModel newViewModel() {
        return new GroupBuyKindFragmentViewModel(this);
    }

    protected void bindViewModel(FragmentGroupBuyKindBinding binding, GroupBuyKindFragmentViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
    }
}
