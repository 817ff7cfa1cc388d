/*
 * Shows normal transaction details from TransactionDetailsActivity's shared view model. It also
 * adds a row that opens InComeDetailActivity for the same transaction.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.view.View;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.InComeDetailActivity;
import com.selrero.groupbuy.ui.activities.TransactionDetailsActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class TransactionDetailsNormalFragment extends BindingBaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transaction_details_normal;
    }

    @Override
    protected BaseObservable createViewModel() {
        return ((TransactionDetailsActivity) getActivity()).getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewCached(R.id.rl_to_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InComeDetailActivity.class);
                // The consume id and order type are read from the activity's model at tap time,
                // not when the view is built, so later changes to the model are carried over.
                intent.putExtra("intent_data",
                        ((TransactionDetailsActivity) getActivity()).getViewModel().getConsumeId());
                intent.putExtra("intent_type",
                        ((TransactionDetailsActivity) getActivity()).getViewModel().getOrderType());
                startActivity(intent);
            }
        });
        // Order type 0 hides the row with INVISIBLE, which keeps its space. An invisible view gets
        // no taps, so the listener above does not fire while the row is hidden.
        if (((TransactionDetailsActivity) getActivity()).getViewModel().getOrderType() == 0) {
            findViewCached(R.id.rl_to_detail).setVisibility(View.INVISIBLE);
        }
    }
}
