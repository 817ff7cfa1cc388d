/*
 * Shows the bank part of a transaction's details. The layout is bound to the view model owned by
 * TransactionDetailsActivity, so it reads that activity's shared state.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.TransactionDetailsActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class TransactionDetailsBankFragment extends BindingBaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transaction_details_bank;
    }

    @Override
    protected BaseObservable createViewModel() {
        // The cast throws ClassCastException if another activity hosts this fragment.
        return ((TransactionDetailsActivity) getActivity()).getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }
}
