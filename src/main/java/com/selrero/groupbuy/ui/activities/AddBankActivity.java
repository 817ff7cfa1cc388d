/*
 * Hosts the flow for adding or editing a bank card. initViews picks the title and builds a
 * BankCardViewModel from the "intent_data" card, or from null when adding, then shows
 * AddBankStep1Fragment. getViewModel exposes that single model instance.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ActivityView;
import com.selrero.groupbuy.ui.fragments.AddBankStep1Fragment;
import com.zenrofen.base.ui.BaseActivity;

public class AddBankActivity extends BaseActivity implements ActivityView {

    private BankCardViewModel viewModel;

    public BankCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right icon opens the web page selected by type 22.
        Intent i = new Intent(getCurrentActivity(), WebActivity.class);
        i.putExtra("intent_type", 22);
        startActivity(i);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initViews() {
        // 带有银行卡数据时为修改银行卡，否则为添加银行卡
        if (getIntent().getSerializableExtra("intent_data") instanceof BankCardEntity) {
            setTitleIconWithColor(R.mipmap.app_back, getString(R.string.title_UpdateBankActivity), R.mipmap.img_label_q);
            viewModel = new BankCardViewModel(this, (BankCardEntity) getIntent().getSerializableExtra("intent_data"));
        } else {
            setTitleIconWithColor(R.mipmap.app_back, getString(R.string.title_AddBankActivity), R.mipmap.img_label_q);
            viewModel = new BankCardViewModel(this, null);
        }
        AddBankStep1Fragment addBankStep1Fragment = new AddBankStep1Fragment();
        // The first step is put on the back stack so Back can pop it, and commitAllowingStateLoss
        // avoids an exception if the state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.layoutFragmentContainer, addBankStep1Fragment).addToBackStack(addBankStep1Fragment.getClass().getName()).commitAllowingStateLoss();
    }
}
