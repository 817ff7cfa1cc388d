package com.selrero.groupbuy.ui.activities;

import android.content.Intent;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityBankBinding;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel2;
import com.selrero.groupbuy.model.viewModel.callback.ClosableViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡。intent_type 2 opens the list in select mode (TiXianActivity), and intent_id is the card
 * currently used for automatic withdrawal.
 */
public class BankActivity extends BindingBaseLoadDataActivity<BankCardViewModel2, ActivityBankBinding> implements ClosableViewModel {

    @Override
    protected int layoutResId() {
        return R.layout.activity_bank;
    }

    @Override
    protected BankCardViewModel2 createViewModel() {
        return new BankCardViewModel2(this, getIntent().getIntExtra("intent_type", 0) == 2,
                getIntent().getStringExtra("intent_id"));
    }

    @Override
    protected void bindViewModel(ActivityBankBinding binding, BankCardViewModel2 viewModel) {
        setTitle("我的银行卡");
        binding.setVariable(BR.viewModel, viewModel);
    }

    /**
     * Back from binding a card (AddCardTypeActivity … AddBankResultActivity) the list is fetched again, so the new card shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * The view model posts the picked card and then finishes this screen, so the card is also
     * returned as result 1 to a caller that started this screen for a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardSelectedEvent(BankCardEntity card) {
        Intent data = new Intent();
        data.putExtra("name", card.getCardBankName());
        data.putExtra("intent_data", card.getCardNumber());
        data.putExtra("intent_id", card.getCardID());
        setResult(1, data);
    }
}
