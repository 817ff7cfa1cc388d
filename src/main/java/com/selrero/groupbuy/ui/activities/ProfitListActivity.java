/*
 * Profit list screen that inflates its layout through data binding, gives a new ProfitViewModel2
 * to the binding as its viewModel variable, and asks that model to reload profit values on every
 * onResume, so returning to the screen refreshes the list.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ProfitViewModel2;
import com.zenrofen.base.ui.BindingBaseActivity;

/**
 * <pre>
 *     desc   : 收益管理列表页
 * </pre>
 */
public class ProfitListActivity extends BindingBaseActivity<ProfitViewModel2, ViewDataBinding> {

    @Override
    protected int layoutResId() {
        return R.layout.activity_profit_list;
    }

    @Override
    protected ProfitViewModel2 createViewModel() {
        // A new model is made for each creation of the activity.
        return new ProfitViewModel2();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ProfitViewModel2 viewModel) {
        setTitle(getString(R.string.title_ProfitListActivity));
        // 155 is the binding variable id of the view model
        binding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base resume, and again on each return to the screen.
        getViewModel().loadProfitValues();
    }
}
