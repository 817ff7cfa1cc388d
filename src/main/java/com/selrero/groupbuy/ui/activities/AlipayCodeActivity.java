/*
 * Shows an Alipay payment QR code for one order and waits for that order to be paid. loadData
 * reads the amounts, URLs and order numbers passed in the Intent. If an Alipay URL came with them,
 * the code is drawn at once; otherwise loadQrCode asks the server to create a pay order and draws
 * the returned pay_url. The refresh area requests a new order, and the switch area hands the same
 * values to the WeChat screen. paySuccess moves to the success screen when a PaySuccessEvent
 * carries this screen's order number.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.model.bean.QRcodeBean;
import com.selrero.groupbuy.model.event.PaySuccessEvent;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlipayCodeActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView nameText;
    private ImageView codeImage;
    private ImageView payImage;
    private TextView moneyText;
    private RelativeLayout updateLayout;
    private RelativeLayout changeLayout;
    private TextView changeText;

    /**
     * Amount string passed in the Intent; like money, it is sent to the server multiplied by 100
     * and is forwarded unchanged when switching to WeChat.
     */
    private String intentData;
    private String orderNum, wechatOrderNum, wechatPayUrl, aliPayUrl;
    /**
     * Pay type read from the Intent (0 when absent) and sent as the first argument of
     * createPayOrder.
     */
    private int payType;
    private String money;

    @Override
    protected int layoutResId() {
        return R.layout.activity_alipay_code;
    }

    @Override
    protected void initViews() {
        setTitle("支付宝收款");
        nameText = (TextView) findCachedView(R.id.tv_name);
        updateLayout = (RelativeLayout) findCachedView(R.id.rl_update);
        codeImage = (ImageView) findCachedView(R.id.iv_code);
        payImage = (ImageView) findCachedView(R.id.iv_img);
        moneyText = (TextView) findCachedView(R.id.tv_money);
        changeText = (TextView) findCachedView(R.id.tv_change);
        changeLayout = (RelativeLayout) findCachedView(R.id.rl_change);
        updateLayout.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Registered here and unregistered in onDestroy, so paySuccess receives PaySuccessEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        //获取Intent传值
        payType = getIntent().getIntExtra("intent_type", 0);
        intentData = getIntent().getStringExtra("intent_data");
        wechatPayUrl = getIntent().getStringExtra("payUrlWechat");
        aliPayUrl = getIntent().getStringExtra("payUrlAli");
        money = getIntent().getStringExtra("user_money");
        orderNum = getIntent().getStringExtra("orderNumAli");
        wechatOrderNum = getIntent().getStringExtra("orderNumWechat");

        moneyText.setText("¥" + money);
        // A caller-supplied Alipay URL means an order already exists, so no request is made; the
        // title bar gets the same transparent, white styling as after a successful load.
        if (!TextUtils.isEmpty(aliPayUrl)) {
            loadCompleted();

            titleBar.setLeftImage(R.mipmap.white_back);
            titleBar.setCenterTextColor(gColor(R.color.theme_white));
            titleBar.setTitleAlpha(0);

            showQrCode();
        } else {
            loadQrCode();
        }
    }

    private void loadQrCode() {
        // Both amounts are multiplied by 100 through BigDecimalUtils before sending, with scale
        // argument 2; for example, money "12.5" becomes 12.5 × 100 = 1250.
        GroupBuyApi.createPayOrder(payType, BigDecimalUtils.multiplyStringScaled(money, "100", 2), BigDecimalUtils.multiplyStringScaled(intentData, "100", 2), new BaseRequest<QRcodeBean>() {
            @Override
            public void onFinish() {
                // Clears the loading state that the refresh click turns on before calling
                // loadQrCode.
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();

                if (isSuccess()) {
                    titleBar.setLeftImage(R.mipmap.white_back);
                    titleBar.setCenterTextColor(gColor(R.color.theme_white));
                    titleBar.setTitleAlpha(0);

                    // Stores the new order number so paySuccess matches events against this order,
                    // and the URL so it can be drawn and forwarded.
                    orderNum = getData().list.order_num;
                    aliPayUrl = getData().list.pay_url;

                    showQrCode();
                } else {
                    // On failure the response data goes to loadEmpty instead of a code being
                    // drawn.
                    loadEmpty(getData());
                }
            }
        });
    }

    private void showQrCode() {
        // Renders aliPayUrl into a 544 by 544 pixel bitmap for the code image.
        Bitmap bitmap = QrCodeEncoder.createQrCode(aliPayUrl, 544, 544, null);
        codeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                // Shows loading first; the request's onFinish turns it off again.
                setLoading(true);
                loadQrCode();
                break;
            case R.id.rl_change:
                Intent intent = new Intent(getCurrentActivity(), WechatCodeActivity.class);
                // Forwards every value this screen holds, including the Alipay URL and order
                // number from the last load, with type 3, then finishes so only one code screen
                // stays open.
                intent.putExtra("intent_type", 3);
                intent.putExtra("intent_data", intentData);
                intent.putExtra("payUrlWechat", wechatPayUrl);
                intent.putExtra("payUrlAli", aliPayUrl);
                intent.putExtra("user_money", money);
                intent.putExtra("orderNumAli", orderNum);
                intent.putExtra("orderNumWechat", wechatOrderNum);
                startActivity(intent);
                AlipayCodeActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        // isEmpty guards a null or empty orderId; only an event for the order currently shown
        // opens the success screen, passing the amount and the event's pay type.
        if (!TextUtils.isEmpty(event.orderId) && event.orderId.equals(orderNum)) {
            Intent intent = new Intent(getCurrentActivity(), PaySuccessActivity.class);
            intent.putExtra("intent_data", money);
            intent.putExtra("intent_id", event.payType);
            startActivity(intent);
            finish();
        }
    }
}
