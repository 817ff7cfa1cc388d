/*
 * Moves part of a profit balance into the wallet balance in four steps: initViews reads the
 * allowed amount and profit type, confirmRollOut validates the typed amount, showPayPassword
 * collects a six-digit pay password, and rollOut sends the request. On success the cached profits
 * are updated, a TurnOutCashEvent is posted and the result page opens. The amount stays in yuan
 * until the password step and is in hundredths from there on. filterProfit and updateProfit hold
 * the rules for matching and reducing a cached profit entry.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.PayPasswordPopup;
import com.selrero.groupbuy.model.bean.RollOutBean;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.event.TurnOutCashEvent;
import com.selrero.groupbuy.ui.controls.GridPasswordView;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.selrero.groupbuy.ui.controls.NumKeyView;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;

/**
 * 收益转出到钱包余额。intent_data 是可转出金额（元），intent_id 是收益类型（店铺收益为"9"）。
 * 成功后缓存的该类收益减去转出金额，并打开结果页。
 */
public class RollOutActivity extends BaseActivity implements View.OnClickListener {
    private MoneyInputEditText moneyInput;
    /**
     * The amount in yuan as text, used for display, for the all button and as the upper limit.
     */
    private String rollableMoney;
    private String profitType;
    private StringBuffer inputPassword;

    @Override
    protected int layoutResId() {
        return R.layout.activity_transout;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_RollOutActivity), "");
        rollableMoney = getIntent().getStringExtra("intent_data");
        profitType = getIntent().getStringExtra("intent_id");
        // A missing extra becomes "0", so the info line shows 0 and any positive amount later
        // fails the limit check.
        if (TextUtils.isEmpty(rollableMoney)) rollableMoney = "0";
        TextView infoView = findCachedView(R.id.tv_info);
        infoView.setText("可转至钱包余额的金额为" + "¥" + rollableMoney + "元");
        moneyInput = findCachedView(R.id.et_money);
        setOnClickListener(R.id.trans_all, this);
        setOnClickListener(R.id.confirm, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trans_all:
                // The full amount only fills the field; it still goes through the same checks on
                // confirm.
                moneyInput.setText(rollableMoney);
                break;
            case R.id.confirm:
                confirmRollOut();
                break;
        }
    }

    /**
     * Same checks as TransOutActivity; the amount passed on is in hundredths.
     */
    private void confirmRollOut() {
        if (!DbCacheManager.getInstance().getUserInfoEx().isSetPayPwd()) {
            showMessage("请先设置支付密码");
            openActivity(PaySetPwdActivity.class);
            return;
        }
        String money = moneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showMessage("请输入金额");
            return;
        }
        // Catches zero entries such as "0.00", which are not empty strings.
        if (FormatUtils.toDouble(money) == 0) {
            showMessage("转出金额不能为0");
            return;
        }
        // The limit is compared as doubles, so "10.00" against "10" passes.
        if (FormatUtils.toDouble(money) > FormatUtils.toDouble(rollableMoney)) {
            showMessage("转出金额不能超过可转出金额");
            return;
        }
        // Example: "12.5" yuan becomes 1250 hundredths, and this scaled value is both shown in the
        // popup and sent to the server.
        showPayPassword(BigDecimalUtils.multiplyStringScaled(money, "100", 2));
    }

    private void showPayPassword(final String value) {
        // A new buffer per popup, so digits from an earlier attempt never carry over.
        inputPassword = new StringBuffer();
        new PayPasswordPopup(this);
        final GridPasswordView passwordView = PayPasswordPopup.showPayPopup(value);
        PayPasswordPopup.showKeyboard().setOnKeyPressListener(new NumKeyView.OnKeyPressListener() {
            @Override
            public void onInertKey(String key) {
                if (inputPassword.length() < 6) {
                    inputPassword.append(key);
                    passwordView.setPassword(String.valueOf(inputPassword));
                }
                // There is no confirm key: the sixth digit closes the popup and sends the request
                // at once.
                if (inputPassword.length() == 6) {
                    PayPasswordPopup.dismissPayPopup();
                    rollOut(value, String.valueOf(inputPassword));
                }
            }

            @Override
            public void onDeleteKey() {
                int length = inputPassword.length();
                if (length > 0) {
                    // Delete rebuilds the buffer without its last character and redraws the dots.
                    inputPassword = new StringBuffer(inputPassword.substring(0, length - 1));
                    passwordView.setPassword(String.valueOf(inputPassword));
                }
            }
        });
    }

    private void rollOut(final String value, String payPwd) {
        // The loading state is cleared in onFinish.
        setLoading(true);
        GroupBuyApi.turnOut(value, payPwd, profitType, new BaseRequest<RollOutBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The cached profit of this type drops by the amount, so the opener shows the
                    // new value on resume; MyMoneyActivity refetches on the event.
                    List<UserProfitEntity> profits = DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
                    Observable.fromIterable(profits)
                            .filter(RollOutProfitPredicate.create(RollOutActivity.this))
                            .subscribe(RollOutProfitConsumer.create(value));
                    // The reduced list is written back to the cached user info so later reads see
                    // the new value.
                    DbCacheManager.getInstance().getUserInfoEx().setUserProfits(profits);
                    // The event carries the profit type as an int and the amount in hundredths as
                    // a long; both parses throw if the text is not a whole number after
                    // removeDecimal.
                    EventBus.getDefault().post(new TurnOutCashEvent(Integer.parseInt(profitType), Long.parseLong(FormatUtils.removeDecimal(value))));
                    showMessage("转出成功");
                    Intent intent = new Intent(RollOutActivity.this, TransResultAcitvity.class);
                    intent.putExtra("intent_data", value);
                    // The result page gets the time that the server returned for this transfer.
                    intent.putExtra("intent_name", getResponseBean().list.time);
                    startActivity(intent);
                    // RESULT_OK tells a caller that opened this screen for a result that money
                    // moved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The password popup is already closed, so a failed attempt needs the confirm
                    // button again.
                    showMessage(getResponseBean().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    static boolean filterProfit(RollOutActivity owner, UserProfitEntity profit) {
        // Compares as text, e.g. a type of 9 matches "9"; when profitType is null nothing matches.
        return String.valueOf(profit.getType()).equals(owner.profitType);
    }

    static void updateProfit(String value, UserProfitEntity profit) {
        // Example: a cached 5000 minus "1250" gives 3750, with both sides in hundredths.
        profit.setValue(profit.getValue() - Long.parseLong(FormatUtils.removeDecimal(value)));
    }
}
