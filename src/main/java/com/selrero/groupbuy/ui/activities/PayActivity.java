/*
 * Runs a cashier amount-entry screen: a twelve-key grid edits an amount kept as the text of
 * moneyText, and each edit recomputes the payable amount and the discount from discountRate.
 * loadDiscount fetches the shop's discount and per-method statuses asynchronously. onClick then
 * uses those statuses and the entered amount to open the cash, Alipay or WeChat flow. A
 * PaySuccessEvent resets the amount and both summary lines to zero.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PayGridAdapter;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.DiscountBean;
import com.selrero.groupbuy.model.bean.PayGridBean;
import com.selrero.groupbuy.model.event.PaySuccessEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款输入页面
 */

public class PayActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private TextView rightTitleText;
    private GridView gridView;
    private TextView moneyText;
    private TextView userMoneyText;
    private TextView discountMoneyText;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout readyMoneyLayout;
    private RelativeLayout discountLayout;
    private List<PayGridBean> payItems;
    private PayGridAdapter adapter;
    /**
     * Multiplier for the entered amount; set only when the server's discount is non-zero, and null
     * otherwise.
     */
    private String discountRate;
    /**
     * Rebuilt from moneyText on every key press, so the displayed text, not this buffer, holds the
     * entered amount between presses.
     */
    private StringBuffer inputBuffer;
    /**
     * Per-method availability from the server; a payment button proceeds only at status 2, and all
     * three stay 0 until loadDiscount succeeds.
     */
    private int cashStatus;
    private int alipayStatus;
    private int weixinStatus;
    /**
     * Payable amount as a string computed at scale 2 on each key press; it is cleared to empty on
     * PaySuccessEvent and passed to the next payment screen.
     */
    private String actualPaidMoney;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy; without it EventBus would keep a reference to
        // the destroyed screen.
        EventBus.getDefault().register(this);
        setTitle("收款");
        rightTitleText = (TextView) findCachedView(R.id.title_right_text_big);
        gridView = (GridView) findCachedView(R.id.gridview);
        moneyText = (TextView) findCachedView(R.id.tv_money);
        userMoneyText = (TextView) findCachedView(R.id.tv_user_money);
        discountMoneyText = (TextView) findCachedView(R.id.tv_discount_money);
        alipayLayout = (RelativeLayout) findCachedView(R.id.rl_alipay);
        wechatLayout = (RelativeLayout) findCachedView(R.id.rl_wechat);
        readyMoneyLayout = (RelativeLayout) findCachedView(R.id.rl_ready_money);
        discountLayout = (RelativeLayout) findCachedView(R.id.rl_discount);

        rightTitleText.setText("聚合收款");

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        readyMoneyLayout.setOnClickListener(this);
        rightTitleText.setOnClickListener(PayClickListener.create(this));
    }

    @Override
    public void loadData() {
        loadDiscount();
        payItems = new ArrayList<>();
        fillGridItems();
        adapter = new PayGridAdapter(this, payItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String oldData = moneyText.getText().toString();
                inputBuffer = new StringBuffer(oldData);
                switch (position) {
                    // Position 11 is the delete key added last in fillGridItems; deleting the only
                    // character, or pressing delete on empty text, leaves "0".
                    case 11:
                        // 删除键
                        if (inputBuffer.length() > 0) {
                            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                            if (inputBuffer.length() == 0) {
                                inputBuffer.append("0");
                            }
                        } else {
                            inputBuffer.append("0");
                        }
                        break;
                    default:
                        if (inputBuffer.length() > 0) {
                            String last = inputBuffer.charAt(inputBuffer.length() - 1) + "";
                            // Needed because String.split drops trailing empty strings: "12."
                            // splits into one part, so the split checks below would not stop a
                            // second dot.
                            if (last.equals(".") && payItems.get(position).text.equals(".")) {
                                return;
                            }
                            // 只允许一个小数点，最多两位小数
                            String[] split = inputBuffer.toString().split("\\.");
                            // Rejects a second dot ("12.3" has two parts) and any key once two
                            // decimals exist: "12.34" has a second part of length 2, so nothing is
                            // appended.
                            if (split.length == 2 && ".".equals(payItems.get(position).text)) {
                                return;
                            } else if (split.length > 2) {
                                return;
                            } else if (split.length > 1 && split[1].length() > 1) {
                                return;
                            }
                        }
                        inputBuffer.append(payItems.get(position).text);

                        // Strips a leading zero unless it starts a decimal: "0" then key "5" gives
                        // "05", which becomes "5", while "0." is kept.
                        if (!inputBuffer.toString().startsWith("0.")
                                && inputBuffer.toString().startsWith("0")
                                && inputBuffer.length() > 1) {
                            inputBuffer.deleteCharAt(0);
                        }
                        // Caps the amount: "99999999" plus "9" gives 999999999, which exceeds the
                        // limit, so the new character is removed again.
                        if (FormatUtils.toDouble(inputBuffer.toString()) > 99999999.99) {
                            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                        }
                        break;
                }
                moneyText.setText(inputBuffer.toString());

                // A zero amount shows fixed zero totals; otherwise the payable amount comes from
                // the entry and discountRate at scale 2, and the discount line is the entry minus
                // that amount.
                if (FormatUtils.toDouble(inputBuffer.toString()) <= 0) {
                    userMoneyText.setText("实际消费：￥0.00");
                    discountMoneyText.setText("已优惠：￥0.00");
                } else {
                    actualPaidMoney = BigDecimalUtils.multiplyStringScaled(inputBuffer.toString(), discountRate, 2);
                    userMoneyText.setText("实际消费：￥" + actualPaidMoney);
                    discountMoneyText.setText("已优惠：￥" + BigDecimalUtils.subtractScaled(inputBuffer.toString(), actualPaidMoney, 2));
                }
            }
        });
    }

    private void loadDiscount() {
        GroupBuyApi.getShopDiscount(new BaseRequest<DiscountBean>() {
            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    titleBar.setLeftImage(R.mipmap.white_back);
                    rightTitleText.setTextColor(gColor(R.color.theme_white));
                    titleBar.setCenterTextColor(gColor(R.color.theme_white));
                    titleBar.setTitleAlpha(0);
                    // A discount of 0 leaves discountRate unset; any other value is passed with
                    // "10" and scale 2 to the division helper to form the multiplier.
                    if (FormatUtils.toDouble(getResult().list.discount) != 0) {
                        discountRate = BigDecimalUtils.divideStringScaled(getResult().list.discount, "10", 2);
                    }
                    // The discount row shows only when a rate was set and the discount is below
                    // 10, so a discount of 10 or more hides it.
                    if (!TextUtils.isEmpty(discountRate) && FormatUtils.toDouble(getResult().list.discount) < 10) {
                        discountLayout.setVisibility(View.VISIBLE);
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                    cashStatus = getResult().list.cash_status;
                    alipayStatus = getResult().list.alipay_status;
                    weixinStatus = getResult().list.weixin_status;
                } else {
                    loadEmpty(getResult());
                }
            }
        });
    }

    /**
     * Order fixes each key's position: indexes 0 to 8 hold digits 1 to 9, 9 the dot, 10 zero and
     * 11 the image-only delete key.
     */
    private void fillGridItems() {
        payItems.add(new PayGridBean("1"));
        payItems.add(new PayGridBean("2"));
        payItems.add(new PayGridBean("3"));
        payItems.add(new PayGridBean("4"));
        payItems.add(new PayGridBean("5"));
        payItems.add(new PayGridBean("6"));
        payItems.add(new PayGridBean("7"));
        payItems.add(new PayGridBean("8"));
        payItems.add(new PayGridBean("9"));
        payItems.add(new PayGridBean("."));
        payItems.add(new PayGridBean("0"));
        payItems.add(new PayGridBean("", R.mipmap.img_pay_delete));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String money = moneyText.getText().toString();
        switch (v.getId()) {
            case R.id.rl_ready_money:
                // Checks run in order: method status, then a non-zero entered amount; only the
                // cash path also refuses a zero payable amount.
                if (cashStatus != 2) {
                    showMessage("此功能维护中");
                } else {
                    if (FormatUtils.toDouble(money) == 0) {
                        showMessage("请输入金额");
                    } else {
                        if (FormatUtils.toDouble(actualPaidMoney) == 0) {
                            showMessage("实际消费金额不能为0");
                        } else {
                            ReadyMoneyActivity.start(getCurrentActivity(), money, actualPaidMoney);
                        }
                    }
                }

                break;
            case R.id.rl_alipay:
                if (alipayStatus != 2) {
                    showMessage("此功能维护中");
                } else {
                    if (FormatUtils.toDouble(money) == 0) {
                        showMessage("请输入金额");
                    } else {

                        intent = new Intent(getCurrentActivity(), AlipayCodeActivity.class);
                        // Type 2 here and type 3 for WeChat tell the target screen the method;
                        // both get the entered and payable amounts.
                        intent.putExtra("intent_type", 2);
                        intent.putExtra("intent_data", money);
                        intent.putExtra("user_money", actualPaidMoney);
                        startActivity(intent);

                    }
                }
                break;
            case R.id.rl_wechat:
                if (weixinStatus != 2) {
                    showMessage("此功能维护中");
                } else {
                    if (FormatUtils.toDouble(money) == 0) {
                        showMessage("请输入金额");
                    } else {
                        intent = new Intent(getCurrentActivity(), WechatCodeActivity.class);
                        intent.putExtra("intent_type", 3);
                        intent.putExtra("intent_data", money);
                        intent.putExtra("user_money", actualPaidMoney);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views are reset directly; the next key press rebuilds its
     * buffer from the "0" written here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        moneyText.setText(0 + "");
        actualPaidMoney = "";
        userMoneyText.setText("实际消费：￥0.00");
        discountMoneyText.setText("已优惠：￥0.00");
    }
}
