/*
 * Shows one transaction's details in a fragment chosen by how the screen was opened. With
 * intent_id true it fetches the transaction by the consume id in intent_name and always uses the
 * normal details fragment. Otherwise it reads a serialized transaction from intent_data and picks
 * the bank fragment for type 2. Either way viewModel is built from the transaction before the
 * fragment is added, and getViewModel exposes it.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.selrero.groupbuy.model.viewModel.TransactionItemViewModel;
import com.selrero.groupbuy.ui.fragments.TransactionDetailsBankFragment;
import com.selrero.groupbuy.ui.fragments.TransactionDetailsNormalFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

/**
 * 交易详情界面
 */
public class TransactionDetailsActivity extends BaseActivity {
    private TransactionBean.ListBean transaction;
    private TransactionItemViewModel viewModel;

    /**
     * Null until initData or the fetch has set it; both paths assign it before committing the
     * fragment.
     */
    public TransactionItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "账单详情", "");
    }

    @Override
    protected void initData() {
        // Defaults to false, so callers that send only intent_data take the local path.
        boolean isFromTransIn = getIntent().getBooleanExtra("intent_id", false);
        if (isFromTransIn) {
            loadTransaction();
        } else {
            transaction = (TransactionBean.ListBean) getIntent().getSerializableExtra("intent_data");
            viewModel = new TransactionItemViewModel(transaction);
            BindingBaseFragment detailsFragment = null;
            if (transaction.type == 2) {
                detailsFragment = new TransactionDetailsBankFragment();
            } else {
                detailsFragment = new TransactionDetailsNormalFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutFragmentContainer, detailsFragment)
                    .addToBackStack(detailsFragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 加载交易记录
     */
    private void loadTransaction() {
        setLoading(true);
        GroupBuyApi.getTradeByConsumeId(getIntent().getStringExtra("intent_name"), new BaseRequest<TransactionBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Only the first transaction in the response is shown.
                    transaction = getResponse().list.get(0);
                    viewModel = new TransactionItemViewModel(transaction);
                    TransactionDetailsNormalFragment detailsFragment = new TransactionDetailsNormalFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.layoutFragmentContainer, detailsFragment)
                            .addToBackStack(detailsFragment.getClass().getName())
                            .commitAllowingStateLoss();
                } else {
                    // On failure only the message is shown and no fragment is added.
                    showMessage(getResponse().getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading ends in onFinish whether or not the fetch succeeded.
                setLoading(false);
            }
        });
    }
}
