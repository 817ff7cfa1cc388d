/*
 * Runs the withdrawal screen. It shows the balance passed in by the caller, loads the bound card,
 * the minimum amount and the switch state from the server, and withdraws an entered amount to that
 * card after a six-digit pay password. A card can arrive three ways: from the load, from
 * onActivityResult request 1, or from a posted BankCardEntity event; each sets cardId, the card
 * text and cardState to 1, which the confirm and switch paths require. Entered yuan are scaled by
 * 100 before the checks and the request. A successful withdrawal opens a result screen, and that
 * screen's result code 2 closes this one too.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.PayPasswordPopup;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.DepositInfoBean;
import com.selrero.groupbuy.model.bean.TiXianBean;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.event.BankFinishEvent;
import com.selrero.groupbuy.model.event.TurnOutCashEvent;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.GridPasswordView;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.selrero.groupbuy.ui.controls.NumKeyView;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class TiXianActivity extends BaseLoadDataActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout addBankLayout;
    private TextView confirmButton;
    private TextView balanceText;
    private TextView rollOutText;
    private TextView bankNameText;
    private TextView cardNumText;
    private TextView hintText;
    private ImageView bankIcon;
    private MoneyInputEditText moneyInput;
    /**
     * 0 means no card is chosen and 1 means one is; confirm and the switch both refuse to go on
     * while it is 0, and an unbind event for the current card sets it back to 0.
     */
    private int cardState;
    private PayPasswordPopup payPasswordDialog;
    private String cardId;
    private String balanceStr;
    /**
     * Balance as shown, in yuan; it caps the input and is the text that the roll-out action copies
     * into the input.
     */
    private String maxMoney;
    private StringBuffer passwordBuffer;
    private String bankInfo;
    private String location;
    private BankCardEntity card;
    private BankCardEntity cardEntity;
    private SwitchButton switchButton;
    /**
     * Last switch state the server confirmed; onCheckedChanged compares against it so that
     * programmatic resets, which fire the listener again, do nothing.
     */
    private boolean switchOn;
    /**
     * Minimum withdrawal in hundredths, taken from line_money; it stays "0" when the server sends
     * none or no card is bound, so then any non-zero amount passes.
     */
    private String minMoney = "0";
    /**
     * Amount in hundredths, set by the confirm path; the local of the same name in onClick holds
     * the raw input text instead.
     */
    String amount;

    public TiXianActivity() {
        cardState = 0;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initViews() {
        registerEventBus();
        setTitleIconWithColor(R.mipmap.app_back, "提现", R.mipmap.img_doubt);
        addBankLayout = findCachedView(R.id.rl_add);
        confirmButton = findCachedView(R.id.tv_true);
        bankNameText = findCachedView(R.id.tv_title);
        cardNumText = findCachedView(R.id.tv_num);
        balanceText = findCachedView(R.id.tv_balance);
        rollOutText = findCachedView(R.id.tv_rollOut);
        hintText = findCachedView(R.id.tv);
        bankIcon = findCachedView(R.id.iv_bank);
        moneyInput = findCachedView(R.id.et_money);
        switchButton = findCachedView(R.id.switchButton);
        addBankLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rollOutText.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
        // The caller passes the balance as text, and Float.parseFloat throws if it is not numeric;
        // an empty or missing extra sets the cap to "0" and leaves the balance text as laid out.
        balanceStr = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(balanceStr)) {
            if (Float.parseFloat(balanceStr) == 0) {
                maxMoney = "0";
            } else {
                maxMoney = FormatUtils.formatMoney(balanceStr);
            }
            balanceText.setText("可用余额" + maxMoney + "元");
        } else {
            maxMoney = "0";
        }
        moneyInput.setMaxMoney(maxMoney);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_type", 31);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        loadDepositInfo();
    }

    //提现
    private void loadDepositInfo() {
        GroupBuyApi.getDepositInfo(new BaseRequest<DepositInfoBean>() {
            @Override
            public void parseJsonObject() {
                // loadCompleted runs before the success check, so the loading state ends on
                // failure too; a failed response then shows the empty state.
                loadCompleted();
                if (isSuccess()) {
                    // switchOn is set before setChecked, so the listener sees no change and sends
                    // no request.
                    switchOn = getResponse().list.open == 1;
                    switchButton.setChecked(switchOn);
                    // A missing card or an empty card ID shows the hint and warning icon and
                    // leaves cardState and cardId as they were.
                    if (getResponse().list.card == null || TextUtils.isEmpty(getResponse().list.card.getCardID())) {//为空
                        hintText.setVisibility(View.VISIBLE);
                        bankNameText.setVisibility(View.GONE);
                        cardNumText.setVisibility(View.GONE);
                        bankIcon.setImageResource(R.mipmap.gantanhao);
                    } else {
                        hintText.setVisibility(View.GONE);
                        bankNameText.setVisibility(View.VISIBLE);
                        cardNumText.setVisibility(View.VISIBLE);
                        bankIcon.setImageResource(R.mipmap.card);
                        card = getResponse().list.card;
                        bankNameText.setText(card.getCardBankName());
                        cardNumText.setText(card.getShowCardNum());
                        cardId = card.getCardID();
                        bankInfo = card.getBankInfo();
                        location = card.getLocation();
                        // line_money is read only in the branch where a card is bound.
                        if (!TextUtils.isEmpty(getResponse().list.line_money)) {
                            minMoney = getResponse().list.line_money;
                        }
                        cardState = 1;
                        cardEntity = card;
                    }
                } else {
                    loadEmpty(getResponse());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String amount = moneyInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_true://确定
                if (cardState == 0) {
                    showMessage("请选择银行卡");
                    break;
                }
                // A card without bank info or location opens the completion page under request 3,
                // whose result fills these two fields.
                if (TextUtils.isEmpty(bankInfo) || TextUtils.isEmpty(location)) {
                    //跳转到地址页面
                    Intent intent = new Intent(this, AddCardMessageActivity.class);
                    intent.putExtra("intent_data", bankInfo);
                    intent.putExtra("intent_id", cardId);
                    startActivityForResult(intent, 3);
                    showMessage("您绑定的银行卡资料尚未完善，无法提现，请前往完善信息");
                    break;
                }
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.show(this, "请输入金额");
                    break;
                }
                // Scales yuan to hundredths: "12.34" times "100" at scale 2 gives 1234.00, which
                // goes through a double back to text and is normalized, so the field holds the
                // amount in hundredths.
                this.amount = FormatUtils.normalizeNumber(FormatUtils.toDouble(BigDecimalUtils.multiplyStringScaled(amount, "100", 2)) + "");
                if (FormatUtils.toDouble(this.amount) == 0) {
                    ToastUtil.show(this, "金额不能为0");
                    break;
                }
                // Both sides are in hundredths: with minMoney "1000", an entry of 5 becomes 500
                // and fails, and the message divides 1000 by 100 to show the minimum in yuan.
                if (FormatUtils.toDouble(this.amount) < Float.parseFloat(minMoney)) {
                    showMessage("最低提现金额为" + FormatUtils.removeDecimal(FormatUtils.toDouble(BigDecimalUtils.divideStringScaled(minMoney, "100", 2)) + "") + "元");
                    break;
                }
                // Tests the card entity rather than the bankInfo field, so this still fires after
                // request 3 filled the field while the entity from the load or event still lacks
                // bank info.
                if (cardEntity != null && TextUtils.isEmpty(cardEntity.getBankInfo())) {
                    BaseTipPopup baseTipPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
                    baseTipPopup.setTitle("完善资料");
                    baseTipPopup.setContent("您绑定的银行卡资料尚未完善，无法提现，请前往完善支行信息。");
                    // The first button opens the card list under request 1 to pick another card;
                    // the second opens AddBankActivity with the current entity, not for a result.
                    baseTipPopup.setButtons(1, new String[]{"换张银行卡", "立即前往"}, new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(getCurrentActivity(), BankActivity.class);
                            intent.putExtra("intent_type", 2);
                            startActivityForResult(intent, 1);
                        }
                    }, new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(getCurrentActivity(), AddBankActivity.class);
                            intent.putExtra("intent_data", cardEntity);
                            startActivity(intent);
                        }
                    });
                    baseTipPopup.showWithAnimator();
                    break;
                }
                // The pay-password flag comes from cached user info; without a pay password the
                // user is sent to set one and nothing is withdrawn.
                if (!DbCacheManager.getInstance().getUserInfoEx().isSetPayPwd()) {
                    showMessage("请先设置支付密码");
                    openActivity(PaySetPwdActivity.class);
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden so the popup's own number pad is the only input.
                    inputMethodManager.hideSoftInputFromWindow(moneyInput.getWindowToken(), 0); //隐藏键盘
                    showPayPassword(this.amount);
                }
                break;
            case R.id.rl_add://添加银行卡
                // With no card yet, the add-card type page opens under request 1; otherwise the
                // card list opens without a result and gets the current cardId only while the
                // switch is on.
                if (TextUtils.isEmpty(cardId)) {
                    Intent intent1 = new Intent(this, AddCardTypeActivity.class);
                    intent1.putExtra("intent_type", 2);
                    startActivityForResult(intent1, 1);
                } else {
                    Intent intent = new Intent(this, BankActivity.class);
                    intent.putExtra("intent_type", 2);
                    if (switchButton.isChecked()) {
                        intent.putExtra("intent_id", cardId);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_rollOut://转出
                // Fills the input with the whole available balance in yuan.
                moneyInput.setText(maxMoney);
                break;
        }
    }

    /**
     * Starts a fresh password on each call, feeds digits from the popup's number pad into
     * passwordBuffer and mirrors them in the grid view; the sixth digit closes the popup and sends
     * the withdrawal. validMoney is the amount in hundredths.
     */
    void showPayPassword(final String validMoney) {
        passwordBuffer = new StringBuffer();
        if (payPasswordDialog == null) {
            payPasswordDialog = new PayPasswordPopup(this);
        }
        final GridPasswordView passwordView = PayPasswordPopup.showPayPopup(validMoney);
        PayPasswordPopup.showKeyboard().setOnKeyPressListener(new NumKeyView.OnKeyPressListener() {
            @Override
            public void onInertKey(String number) {
                // Digits past six are ignored; the length check below runs after each append, so
                // withdraw fires on the key that makes six.
                if (passwordBuffer.length() < 6) {
                    passwordBuffer.append(number);
                    passwordView.setPassword(String.valueOf(passwordBuffer));
                }
                if (passwordBuffer.length() == 6) {
                    PayPasswordPopup.dismissPayPopup();
                    withdraw(validMoney, String.valueOf(passwordBuffer));
                }
            }

            @Override
            public void onDeleteKey() {
                int index = passwordBuffer.length();
                if (index > 0) {
                    // Drops the last digit by copying all but it into a new buffer; an empty
                    // buffer is left alone.
                    passwordBuffer = new StringBuffer(passwordBuffer.substring(0, --index));
                    passwordView.setPassword(String.valueOf(passwordBuffer));
                }
            }
        });
    }

    /**
     * Sends the amount in hundredths, the current cardId and the password; the loading state set
     * here is cleared in onFinish.
     */
    private void withdraw(String validMoney, String password) {
        setLoading(true);
        GroupBuyApi.withdraw(validMoney, cardId, password, new BaseRequest<TiXianBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                // On success the result screen opens under request 2, the cached user profits are
                // filtered, updated with validMoney and stored back, and a TurnOutCashEvent
                // carries the amount with its decimals removed as a long.
                if (isSuccess()) {
                    Intent intent = new Intent(TiXianActivity.this, TiXianTypeActivity.class);
                    intent.putExtra("intent_data", getResponse().list);
                    startActivityForResult(intent, 2);
                    //刷新数据库数据
                    List<UserProfitEntity> userProfitEntities = DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
                    io.reactivex.Observable.fromIterable(userProfitEntities)
                            .filter(TiXianProfitPredicate.getInstance())
                            .subscribe(TiXianProfitConsumer.create(validMoney));
                    DbCacheManager.getInstance().getUserInfoEx().setUserProfits(userProfitEntities);

                    EventBus.getDefault().post(new TurnOutCashEvent(1, Long.parseLong(FormatUtils.removeDecimal(validMoney))));
                } else if (getResponse().getStatus().equals("1002")) {
                    showPasswordError();
                } else {
                    showMessage(getResponse().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo b) {
                super.onError(b);
                // A transport error shows the generic request-error text.
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    /**
     * Shows a centered popup with retry and forgot-password buttons; both listeners get the window
     * so that they can close it.
     */
    final void showPasswordError() {
        View view = LayoutInflater.from(this).inflate(R.layout.popuw_fail, null);
        WPopupWindow window = new WPopupWindow(view);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_forget);
        TextView content = view.findViewById(R.id.tv);
        content.setText("密码错误");
        confirm.setText("忘记密码");
        cancel.setText("重新输入");
        cancel.setOnClickListener(TiXianPopupCloseClickListener.create(this, window));
        confirm.setOnClickListener(TiXianPopupClickListener.create(this, window));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is a card picked from the list or add page, 2 is the result screen and 3 is
        // the completion page; each is acted on only with its matching result code.
        switch (requestCode) {
            case 1://选择银行卡
                if (resultCode == 1 && data != null) {
                    String bank = data.getStringExtra("name");
                    String cardNo = data.getStringExtra("intent_data");
                    cardId = data.getStringExtra("intent_id");
                    bankNameText.setText(bank);
                    // Spaces are stripped before the last four digits are taken, so "6222 0000
                    // 1234" shows 尾号1234; a number shorter than four characters makes substring
                    // throw.
                    cardNo = cardNo.replaceAll(" ", "");
                    int length = cardNo.length();
                    String last = cardNo.substring(length - 4, length);
                    cardNumText.setText("尾号" + last);
                    bankNameText.setVisibility(View.VISIBLE);
                    cardNumText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    bankIcon.setImageResource(R.mipmap.card);
                    // Only cardId, the card text and cardState change here; bankInfo, location and
                    // cardEntity keep their earlier values.
                    cardState = 1;
                }
                break;
            case 2://提现状态
                // The result screen returns 2 when it closes, and this screen passes 2 on to its
                // own caller before finishing.
                if (resultCode == 2) {
                    setResult(2, new Intent());
                    finish();
                }
                break;
            case 3://完善地址信息
                if (resultCode == 3 && data != null) {
                    bankInfo = data.getStringExtra("intent_data");
                    location = data.getStringExtra("intent_type");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user taps and for setChecked calls alike; the resets below flip the switch back
        // to switchOn, so the guard makes them fire no further work.
        if (switchOn != isChecked) {
            if (cardState == 0) {
                showMessage("请选择银行卡");
                switchButton.setChecked(isChecked ? false : true);
            } else if (TextUtils.isEmpty(bankInfo) || TextUtils.isEmpty(location)) {
                //跳转到地址页面
                Intent intent = new Intent(this, AddCardMessageActivity.class);
                intent.putExtra("intent_data", bankInfo);
                intent.putExtra("intent_id", cardId);
                startActivityForResult(intent, 3);
                showMessage("您绑定的银行卡资料尚未完善，无法提现，请前往完善信息");
                switchButton.setChecked(isChecked ? false : true);
            } else {
                // The change goes to the server only when a card is chosen and its info is
                // complete.
                handleBackPress(isChecked);
            }
        }
    }

    /**
     * Sends 1 to turn the setting on and 2 to turn it off. Success records the new state in
     * switchOn. A failed response flips the switch back while switchOn still holds the old value,
     * so the listener ignores the reset; a transport error does the same after setting switchOn to
     * the old value itself.
     */
    private void handleBackPress(final boolean isChecked) {
        BaseRequest<BaseResponseBean> request = new BaseRequest<BaseResponseBean>() {

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    switchOn = isChecked;
                } else {
                    switchButton.setChecked(!isChecked);
                }
                showMessage(getResponse().getMsg());
            }

            @Override
            public void onError(StatusInfo b) {
                super.onError(b);
                switchOn = !isChecked;
                switchButton.setChecked(!isChecked);
            }
        };
        GroupBuyApi.setDeposit(isChecked ? 1 : 2, cardId, request.setShowLoading(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLargeImageCancelEvent(BankCardEntity entity) {
        hintText.setVisibility(View.GONE);
        bankNameText.setVisibility(View.VISIBLE);
        cardNumText.setVisibility(View.VISIBLE);
        bankIcon.setImageResource(R.mipmap.card);
        bankNameText.setText(entity.getCardBankName());
        cardNumText.setText(entity.getShowCardNum());
        cardId = entity.getCardID();
        bankInfo = entity.getBankInfo();
        location = entity.getLocation();
        cardState = 1;
        cardEntity = entity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankUnbindEvent(String id) {
        // Unbinding the current card clears cardId and cardState, so confirm asks for a card
        // again; the card text stays on screen.
        if (id.equals(cardId)) {//解绑成功卡
            cardId = "";
            cardState = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankFinishEvent(BankFinishEvent event) {
        // Reloads the card, the minimum and the switch state from the server.
        loadData();
    }
}
