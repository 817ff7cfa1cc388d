/*
 * Cash-collection screen: the caller passes an order payload and the amount due, the cashier types
 * the amount received on a twelve-key grid, and the screen shows the change and submits a cash
 * order. Each key press rebuilds the typed string from readyMoneyText, so that view holds the
 * working amount, and inputMoney and changeAmount are copies refreshed on every press. The confirm
 * button reads those two fields and refuses amounts below the amount due. Otherwise submitPayment
 * sends all three values in hundredths; success opens the receipt screen, broadcasts
 * PaySuccessEvent and closes this one.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PayGridAdapter2;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.PayGridBean;
import com.selrero.groupbuy.model.bean.ReadyMoneyBean;
import com.selrero.groupbuy.model.event.PaySuccessEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReadyMoneyActivity extends BaseActivity implements View.OnClickListener {
    private TextView moneyText;
    private TextView trueButton;
    /**
     * Order payload from the "intent_data" extra; submitPayment multiplies it by 100 as a decimal
     * string.
     */
    private String payData;
    /**
     * Amount due as a decimal string from "user_money"; it is compared with the typed amount on
     * every key press and again on confirm.
     */
    private String userMoney;
    private TextView changeMoneyText;
    private TextView readyMoneyText;
    private TextView secondaryAmountText;
    private GridView payGrid;
    /**
     * Last typed amount; stays null until the first key press.
     */
    private String inputMoney;
    private PayGridAdapter2 gridAdapter;
    private List<PayGridBean> gridItems;
    /**
     * Change owed as a decimal string; it is "0" whenever the typed amount does not exceed the
     * amount due.
     */
    private String changeAmount;

    @Override
    protected int layoutResId() {
        return R.layout.activity_ready_money;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The title bar's right-hand help icon opens WebActivity with intent_type 29.
        Intent intent = new Intent(getCurrentActivity(), WebActivity.class);
        intent.putExtra("intent_type", 29);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        setTitleIconWithColor(R.mipmap.white_back, "现金收款", R.mipmap.help_money);
        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(gColor(R.color.theme_white));

        moneyText = findCachedView(R.id.tv_money);
        trueButton = findCachedView(R.id.tv_true);
        secondaryAmountText = findCachedView(R.id.tv1);
        changeMoneyText = findCachedView(R.id.tv_change_money);
        readyMoneyText = findCachedView(R.id.tv_ready_money);
        payGrid = findCachedView(R.id.gridview);

        trueButton.setOnClickListener(this);
    }

    /**
     * Entry point: data and money become the extras that initData reads, and money is the amount
     * due shown after 应收.
     */
    public static void start(Context context, String data, String money) {
        Intent intent = new Intent(context, ReadyMoneyActivity.class);
        intent.putExtra("intent_data", data);
        intent.putExtra("user_money", money);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        payData = getIntent().getStringExtra("intent_data");
        userMoney = getIntent().getStringExtra("user_money");
        moneyText.setText(String.format("应收 ¥%s", userMoney));
        gridItems = new ArrayList<>();
        addGridItems();
        gridAdapter = new PayGridAdapter2(this, gridItems);
        payGrid.setAdapter(gridAdapter);

        payGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The displayed text, not inputMoney, is the working buffer, so the first press
                // starts from whatever the layout shows.
                String text = readyMoneyText.getText().toString();
                StringBuffer buffer = new StringBuffer(text);
                switch (position) {
                    // Position 11 is the delete key, which has an empty label and an icon, so it
                    // is never appended. Deleting never leaves the display blank: "5" becomes "0".
                    case 11:
                        if (buffer.length() > 0) {
                            buffer.deleteCharAt(buffer.length() - 1);
                            if (buffer.length() == 0) {
                                buffer.append("0");
                            }
                        } else {
                            buffer.append("0");
                        }
                        break;
                    default:
                        if (buffer.length() > 0) {
                            // A dot right after a dot is rejected here because split drops
                            // trailing empty parts: "12." splits to ["12"], so the length checks
                            // below would not catch it.
                            if ((buffer.charAt(buffer.length() - 1) + "").equals(".") && gridItems.get(position).text.equals(".")) {
                                return;
                            }
                            String strArray[] = buffer.toString().split("\\.");
                            // With one dot and digits after it, for example "12.5" splitting to
                            // ["12","5"], a second dot is rejected.
                            if (strArray.length == 2) {
                                if (".".equals(gridItems.get(position).text)) {
                                    return;
                                }
                            }
                            if (strArray.length > 2) {
                                return;
                            }
                            // At most two decimal places: "12.34" already has a two-character
                            // fraction, so any further key is ignored.
                            if (strArray.length > 1) {
                                if (strArray[1].length() > 1) {
                                    return;
                                }
                            }
                        }
                        buffer.append(gridItems.get(position).text);
                        // Strips a leading zero unless it starts a fraction: "0" then "5" gives
                        // "05" and then "5", while "0" then "." stays "0.".
                        if (!buffer.toString().startsWith("0.")) {
                            if (buffer.toString().startsWith("0")) {
                                if (buffer.length() > 1) {
                                    buffer.deleteCharAt(0);
                                }
                            }
                        }
                        // Caps the amount at 99999999.99 by undoing the key just added, so
                        // "99999999" plus "9" reverts to "99999999".
                        if (FormatUtils.toDouble(buffer.toString()) > 99999999.99) {
                            buffer.deleteCharAt(buffer.length() - 1);
                        }
                }


                inputMoney = buffer.toString();
                readyMoneyText.setText(inputMoney);
                // Change is the typed amount minus the amount due, kept at two decimals, so typing
                // 100 against 85.5 due gives 14.5. Any amount not above the amount due shows zero
                // change.
                if (FormatUtils.toDouble(inputMoney) <= FormatUtils.toDouble(userMoney)) {
                    changeAmount = "0";
                    changeMoneyText.setText("找零 ¥0.00");
                } else {
                    changeAmount = BigDecimalUtils.subtractScaled(inputMoney, userMoney, 2);
                    changeMoneyText.setText(String.format("找零 ¥%s", changeAmount));
                }
                // The font shrinks as the string grows: up to 6 characters uses 36.7, 7 to 10
                // characters uses 28, and 11 or more uses 19.3. secondaryAmountText is kept at the
                // same size.
                if (inputMoney.length() > 10) {
                    readyMoneyText.setTextSize((float) 19.3);
                    secondaryAmountText.setTextSize((float) 19.3);
                } else if (inputMoney.length() > 6) {
                    readyMoneyText.setTextSize((float) 28);
                    secondaryAmountText.setTextSize((float) 28);
                } else {
                    readyMoneyText.setTextSize((float) 36.7);
                    secondaryAmountText.setTextSize((float) 36.7);
                }
            }
        });

    }

    /**
     * Grid order matters: positions 0 to 8 are the digits 1 to 9, position 9 is the dot, 10 is
     * zero and 11 is the delete key that onItemClick checks by position.
     */
    private void addGridItems() {
        gridItems.add(new PayGridBean("1"));
        gridItems.add(new PayGridBean("2"));
        gridItems.add(new PayGridBean("3"));
        gridItems.add(new PayGridBean("4"));
        gridItems.add(new PayGridBean("5"));
        gridItems.add(new PayGridBean("6"));
        gridItems.add(new PayGridBean("7"));
        gridItems.add(new PayGridBean("8"));
        gridItems.add(new PayGridBean("9"));
        gridItems.add(new PayGridBean("."));
        gridItems.add(new PayGridBean("0"));
        gridItems.add(new PayGridBean("", R.mipmap.img_pay_delete));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_true:
                // Blocks confirming below the amount due. changeAmount falls back to "0" when no
                // key press has set it.
                if (FormatUtils.toDouble(inputMoney) < FormatUtils.toDouble(userMoney)) {
                    showMessage("实收金额不能小于应收金额");
                } else {
                    if (TextUtils.isEmpty(changeAmount)) {
                        changeAmount = "0";
                    }
                    setLoading(true);
                    submitPayment();
                }
                break;
        }
    }

    /**
     * Sends the payload, the change and the amount due, each multiplied by 100 with two decimals
     * kept, so 85.5 goes out as 8550.
     */
    private void submitPayment() {
        GroupBuyApi.createCashOrder(
                BigDecimalUtils.multiplyStringScaled(payData, "100", 2),
                BigDecimalUtils.multiplyStringScaled(changeAmount, "100", 2),
                BigDecimalUtils.multiplyStringScaled(userMoney, "100", 2),
                new BaseRequest<ReadyMoneyBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the loading state that onClick set, once the request ends.
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        // On success the result list goes to PayReadySuccessActivity,
                        // PaySuccessEvent reaches any EventBus subscribers, and this screen
                        // finishes. Otherwise the server's message is shown.
                        if (isSuccess()) {
                            Intent intent = new Intent(getCurrentActivity(), PayReadySuccessActivity.class);
                            intent.putExtra("intent_data", getData().list);
                            startActivity(intent);
                            EventBus.getDefault().post(new PaySuccessEvent());
                            finish();
                        } else {
                            showMessage(getData().getMsg());
                        }
                    }

                    @Override
                    public void onError(StatusInfo status) {
                        super.onError(status);
                        showMessage(getString(R.string.tip_requestError));
                    }
                }
        );
    }
}
