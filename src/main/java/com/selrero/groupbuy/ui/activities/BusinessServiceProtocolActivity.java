/*
 * Shows a service agreement page in a WebView and gates a button that opens the shop
 * authentication screen behind a checkbox. initViews registers for events, reads the protocol
 * type, wires the controls, loads the page and creates the countdown. When the page finishes
 * loading, the countdown starts, locking the checkbox and button for ten seconds and showing the
 * remaining seconds in the checkbox label. After that, the button background follows the checkbox
 * through onCheckedChanged, and a click only navigates when the box is checked. A
 * BackActivityEvent posted on the event bus closes the screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.event.BackActivityEvent;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家协议页面
 */

public class BusinessServiceProtocolActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 商家服务协议页面
     */
    private WebView webView;

    /**
     * Read from the "intent_type" extra with a default of 1 and placed in the page URL's type
     * query parameter, so 2 gives type=2.
     */
    private int protocolType;
    // 已阅读并同意此协议
    private CheckBox agreeCheckBox;
    // 立即开店
    private Button shopButton;


    @Override
    protected int layoutResId() {
        return R.layout.activity_business_service_protocol;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; backactivityEventBus needs this registration to
        // receive events.
        EventBus.getDefault().register(this);
        setTitle("商家服务协议");

        protocolType = getIntent().getIntExtra("intent_type", 1);
        webView = (WebView) findViewById(R.id.webview);
        agreeCheckBox = (CheckBox) findViewById(R.id.ckb_check);
        shopButton = (Button) findViewById(R.id.btn_immediately_shop);
        shopButton.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);

        setupWebView();
        // This only creates the timer. onPageFinished starts it, so the lock begins once the page
        // has loaded.
        startCountdown();
    }

    /**
     * 创建倒计时
     */
    private void startCountdown() {
        // Runs for 10000 ms with a 1000 ms tick. The label shows the remaining milliseconds
        // divided by 1000 with integer division, so 4500 ms left shows 4s. Each tick reapplies the
        // non-clickable state and the gray background.
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                agreeCheckBox.setClickable(false);
                shopButton.setClickable(false);
                shopButton.setBackgroundResource(R.drawable.btn_bg_gray);
                agreeCheckBox.setText("我已阅读并同意此协议" + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                agreeCheckBox.setClickable(true);
                agreeCheckBox.setText("我已阅读并同意此协议");
                // The button matches the checkbox after the countdown, and onCheckedChanged
                // switches it whenever the box changes.
                shopButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.btn_bg : R.drawable.btn_bg_gray);
                shopButton.setClickable(true);
            }
        };
    }

    /**
     * 初始化WebView
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置WebView是否使用它的JS实现，默认是false

        //设置是否支持view的缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件，当false时则不支持缩放
        webSettings.setDisplayZoomControls(false);     //隐藏缩放控件。

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The type from the intent is formatted into the query string.
        webView.loadUrl(String.format("https://api.shop.example/sapiv100/system/html?type=%s", protocolType));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 在开始加载网页时会回调

            }

            /**
             * 加载完成执行倒计时
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs every time a page finishes, so each finished load, including pages followed
                // through shouldOverrideUrlLoading, starts the countdown again from ten seconds.
                countDownTimer.start();
            }

        });
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_immediately_shop:  // 立即开店按钮
                LogUtils.logError("TAG", "是否选中=" + agreeCheckBox.isChecked());
                // Navigates only when the box is checked; otherwise a toast asks the user to
                // confirm they have read the agreement.
                if (agreeCheckBox.isChecked()) {   // 选中执行此方法
                    // 跳转到商家认证页面
                    startActivity(new Intent(BusinessServiceProtocolActivity.this, AuthenticateShopActivity.class));
                } else {
                    ToastUtil.show(this, "您还没有选择已阅读协议");
                }
                break;
        }
    }

    /**
     * 根据勾选状态切换按钮背景
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the background changes here; whether the button can be clicked is controlled by the
        // countdown.
        if (isChecked) {  // 勾选
            shopButton.setBackgroundResource(R.drawable.btn_bg);
        } else {  // 没勾选
            shopButton.setBackgroundResource(R.drawable.btn_bg_gray);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops further ticks once the screen is gone. It relies on the timer created in initViews
        // being non-null.
        countDownTimer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //关闭商家服务协议页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backactivityEventBus(BackActivityEvent event) {
        // Any BackActivityEvent closes this screen, on the main thread.
        finish();
    }
}
