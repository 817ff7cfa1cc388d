/*
 * Shows the child account screen through data binding. createViewModel takes a
 * ChildShopBean.ListBean from the intent_type extra, possibly null, and wraps it in a
 * ChildShopViewModel. bindViewModel then reads the same field to choose the title and binds the
 * model to the layout's viewModel variable.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.model.viewModel.ChildShopViewModel;
import com.selrero.groupbuy.model.viewModel.callback.Finishable;
import com.zenrofen.base.ui.BindingBaseActivity;

/**
 * 添加子账号
 */
public class AddChildUserActivity extends BindingBaseActivity implements Finishable {
    /**
     * Null when no account was passed in the intent; otherwise the account being shown.
     */
    ChildShopBean.ListBean childUser;
    @Override
    protected int layoutResId() {
        return R.layout.activity_add_child_user;
    }

    @Override
    protected BaseObservable createViewModel() {
        childUser = (ChildShopBean.ListBean) getIntent().getSerializableExtra("intent_type");
        return new ChildShopViewModel(this, childUser);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        // A passed account gets the details title, and a null one gets the add-account title.
        if (childUser!=null){
            setTitle("账号详情");
        }else {
            setTitle(getString(R.string.title_AddChildUserActivity));
        }
        binding.setVariable(BR.viewModel, viewModel);
    }
}
