package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityAuthenticateShopResultBinding;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel;
import com.selrero.groupbuy.model.viewModel.callback.FinishableViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;

/**
 * 店铺认证结果：loadData asks getShopAudit for the audit status and the view model shows it.
 * intent_type ("1" from a system notice) only changes what the button does for a failed or passed
 * audit.
 */
public class AuthenticateShopResultActivity extends BindingBaseLoadDataActivity<AuthenticateShopViewModel, ActivityAuthenticateShopResultBinding> implements FinishableViewModel {

    @Override
    protected int layoutResId() {
        return R.layout.activity_authenticateshop_result;
    }

    @Override
    protected AuthenticateShopViewModel createViewModel() {
        AuthenticateShopViewModel viewModel = new AuthenticateShopViewModel(getIntent().getStringExtra("intent_type"));
        viewModel.setView(this);
        return viewModel;
    }

    @Override
    protected void bindViewModel(ActivityAuthenticateShopResultBinding binding, AuthenticateShopViewModel viewModel) {
        setTitle("店铺认证");
        binding.setVariable(BR.viewModel, viewModel);
    }
}
