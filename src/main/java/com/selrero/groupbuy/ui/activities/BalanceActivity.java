package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.event.TextHolder;
import com.selrero.groupbuy.model.event.TurnOutCashEvent;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额。The balance (in hundredths) comes as intent_data from MyMoneyActivity; without it, as from
 * ProfitViewModel, the cached type-1 profit entry is used. Withdraw opens TiXianActivity and
 * transfer opens TransferActivity, both with the balance.
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView balanceText;
    private String balance;

    @Override
    protected int layoutResId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initViews() {
        // Stays registered while TiXian or transfer screens are on top, so their events arrive.
        registerEventBus();
        setTitleIcon(R.mipmap.app_back, "余额", "");
        balanceText = findCachedView(R.id.tv_balance);
        setOnClickListener(R.id.tv_tixian, this);
        setOnClickListener(R.id.tv_transfer, this);

        balance = getIntent().getStringExtra("intent_data");
        if (TextUtils.isEmpty(balance)) {
            balance = getCachedBalance();
        }
        balanceText.setText(FormatUtils.formatMoney(balance));
    }

    private String getCachedBalance() {
        long value = 0;
        for (UserProfitEntity profit : DbCacheManager.getInstance().getUserInfoEx().getUserProfits()) {
            if (profit.getType() == 1) {
                value = profit.getValue();
            }
        }
        return String.valueOf(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tixian:
                //提现
                Intent intent = new Intent(this, TiXianActivity.class);
                intent.putExtra("intent_data", balance);
                startActivity(intent);
                break;
            case R.id.tv_transfer:
                //转账
                Intent transfer = new Intent(this, TransferActivity.class);
                transfer.putExtra("intent_score", balance);
                startActivity(transfer);
                break;
        }
    }

    /**
     * A withdrawal or transfer has already taken its amount off the cached balance entry.
     */
    private void refreshBalance() {
        balance = getCachedBalance();
        balanceText.setText(FormatUtils.formatMoney(balance));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurnOutCashMessageEvent(TurnOutCashEvent event) {
        refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(TextHolder event) {
        refreshBalance();
    }
}
