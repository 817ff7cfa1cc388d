/*
 * Shows a payment QR code for an amount and lets the user refresh it, switch to
 * AlipayCodeActivity, or move on once payment succeeds. loadData reads the amount, order numbers
 * and payment URLs from the intent; a URL already handed over is drawn at once, otherwise
 * requestQrCode asks GroupBuyApi.createPayOrder for a new order and URL. The two payment screens
 * pass their state to each other through intent extras, and a PaySuccessEvent for this screen's
 * order number opens PaySuccessActivity.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class WechatCodeActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private TextView nameText, moneyText, changeText;
    private RelativeLayout updateLayout, changeLayout;
    private LinearLayout bgLayout;
    private ImageView codeImage, payImage;

    private int intentType;
    /**
     * Second amount sent with the order request and passed unchanged to the other payment screen.
     */
    private String intentData;
    private String money;
    /**
     * orderNum belongs to the code shown here and is what paySuccess matches; aliOrderNum is only
     * carried across for the other screen.
     */
    private String orderNum, aliOrderNum;
    private String wechatPayUrl, aliPayUrl;

    protected int layoutResId() {
        return R.layout.activity_alipay_code;
    }

    protected void initViews() {
        nameText = (TextView) findCachedView(R.id.tv_name);
        updateLayout = (RelativeLayout) findCachedView(R.id.rl_update);
        codeImage = (ImageView) findCachedView(R.id.iv_code);
        payImage = (ImageView) findCachedView(R.id.iv_img);
        moneyText = (TextView) findCachedView(R.id.tv_money);
        changeText = (TextView) findCachedView(R.id.tv_change);
        changeLayout = (RelativeLayout) findCachedView(R.id.rl_change);
        bgLayout = (LinearLayout) findCachedView(R.id.ll_bg);

        updateLayout.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
        // Paired with the unregister in onDestroy, so paySuccess hears events only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    public void loadData() {
        intentType = getIntent().getIntExtra("intent_type", 0);
        intentData = getIntent().getStringExtra("intent_data");
        wechatPayUrl = getIntent().getStringExtra("payUrlWechat");
        aliPayUrl = getIntent().getStringExtra("payUrlAli");
        money = getIntent().getStringExtra("user_money");
        orderNum = getIntent().getStringExtra("orderNumWechat");
        aliOrderNum = getIntent().getStringExtra("orderNumAli");
        setTitle("微信收款");
        nameText.setText("微信扫码付款");
        changeText.setText("切换支付宝收款");
        payImage.setImageResource(R.mipmap.pay_ali_code);
        bgLayout.setBackgroundColor(0xFF448751);
        moneyText.setText("¥" + money);

        // A URL handed over by the switch path is reused, so switching back creates no new order;
        // the title bar styling matches the success branch of requestQrCode.
        if (!TextUtils.isEmpty(wechatPayUrl)) {
            loadCompleted();
            titleBar.setLeftImage(R.mipmap.white_back);
            titleBar.setCenterTextColor(gColor(R.color.theme_white));
            titleBar.setTitleAlpha(0);
            showQrCode();
        } else {
            requestQrCode();
        }

    }

    //获取收款二维码
    private void requestQrCode() {
        // Both amounts go through multiplyStringScaled with factor 100 and scale 2; the reply's
        // order number and URL replace the stored ones, so a later switch hands over the new
        // order.
        GroupBuyApi.createPayOrder(intentType, BigDecimalUtils.multiplyStringScaled(money, "100", 2),
                BigDecimalUtils.multiplyStringScaled(intentData, "100", 2), new BaseRequest<QRcodeBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state that the refresh button turns on.
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    titleBar.setLeftImage(R.mipmap.white_back);
                    titleBar.setCenterTextColor(gColor(R.color.theme_white));
                    titleBar.setTitleAlpha(0);

                    orderNum = getResponseBean().list.order_num;
                    wechatPayUrl = getResponseBean().list.pay_url;
                    showQrCode();
                } else {
                    // On failure the screen shows the empty state built from the response.
                    loadEmpty(getResponseBean());
                }
            }
        });
    }

    //显示收款二维码
    private void showQrCode() {
        // Draws wechatPayUrl as a 544 by 544 pixel bitmap, so the URL must be set before this is
        // called.
        Bitmap mBitmap = QrCodeEncoder.encode(wechatPayUrl, 544, 544, null);
        codeImage.setImageBitmap(mBitmap);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                setLoading(true);
                requestQrCode();
                break;
            case R.id.rl_change:
                Intent intent = new Intent(getCurrentActivity(), AlipayCodeActivity.class);
                // intent_type is always 2 on the way out, whatever this screen received, and
                // finishing keeps only one payment screen on the back stack.
                intent.putExtra("intent_type", 2);
                intent.putExtra("intent_data", intentData);
                intent.putExtra("payUrlWechat", wechatPayUrl);
                intent.putExtra("payUrlAli", aliPayUrl);
                intent.putExtra("user_money", money);
                intent.putExtra("orderNumAli", aliOrderNum);
                intent.putExtra("orderNumWechat", orderNum);
                startActivity(intent);
                finish();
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
        // Only the order shown here leads to the success screen; events with an empty id or
        // another order number, such as aliOrderNum, are ignored.
        if (!TextUtils.isEmpty(event.orderId) && event.orderId.equals(orderNum)) {
            Intent intent = new Intent(getCurrentActivity(), PaySuccessActivity.class);
            intent.putExtra("intent_data", money);
            intent.putExtra("intent_id", event.payType);
            startActivity(intent);
            finish();
        }
    }
}
