/*
 * Shows one academy article in a WebViewEx and lets the user share it. initViews builds two
 * addresses from the intent id: a signed page address that carries the user id, sub-user id and
 * token and is loaded in the view, and a bare share address used by every share channel, the
 * copy-link button and the QR code. Page script calls back through the interface named by
 * jsInterfaceName to supply the share description and title, to set a flag that changes back
 * handling, and to open the message page, whose result reloads the article. The loadFailed flag
 * ties the page callbacks to the base class's error view and retry flow.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.WebViewEx;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 *
 * 功 能：  学院文章详情页面
 *
 */
public class WEBBEAcademyDetailsActivity extends BaseLoadDataActivity implements View.OnClickListener {

    /**
     * Passed in as "intent_data"; shown in the title bar until the page sends its own title, and
     * used as the share title.
     */
    private String title;
    private String articleId;
    private String articleUrl;
    /**
     * Carries no user parameters, so shared links and the QR code do not include the viewer's
     * token.
     */
    private String articleShareUrl;
    /**
     * Recreated on every showSharePopup call; share2 and the SMS and code buttons dismiss the
     * instance shown last.
     */
    private WPopupWindow sharePopup;
    /**
     * Built in showSharePopup; showQrCodePopup is only reached from that popup's code button, so
     * the bitmap is set by then.
     */
    private Bitmap qrCodeBitmap;
    private UMImage shareImage;
    /**
     * Filled by page script through getAcademyContent; null until then, and used as the share
     * description.
     */
    private String articleContent;
    /**
     * Name under which this activity is exposed to page script, so the page calls for example
     * ttp.canGoBack(...).
     */
    private static String jsInterfaceName = "ttp";
    private WebViewEx webView;

    /**
     * Reset when a page starts, set on any resource error, and read when the page finishes and by
     * loadData to decide on a retry.
     */
    private boolean loadFailed;
    /**
     * Set from page script; any non-empty value makes back leave the activity instead of stepping
     * through web history.
     */
    private String canGoBackFlag;
    private String pageType;

    @Override
    protected int layoutResId() {
        return R.layout.activity_beacademy_details;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        showSharePopup();
    }

    @Override
    protected boolean shouldInterceptBack() {
        if (!TextUtils.isEmpty(canGoBackFlag)){
            return super.shouldInterceptBack();
        }else if (webView.canGoBack()){
            webView.goBack();
        }else {
            return super.shouldInterceptBack();
        }
        return true;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("intent_data");
        titleBar.setTitle(R.mipmap.app_back, title, "");
        articleId = getIntent().getStringExtra("intent_id");
        // The host of this address also decides which clicked links stay inside the view.
        articleUrl = "https://api.shop.example/sapiv100/web/currency/viewname/article_details?id="+articleId+"&userid="+getUserInfo().getUserId()+"&administrater_id="+getUserInfo().getSubUserId()+"&token="+getUserInfo().getToken();
        articleShareUrl = "https://api.shop.example/sapiv100/web/currency_not/viewname/article_details?id="+articleId;

        initWebView();
        webView.loadUrl(articleUrl);
        LogUtils.logError("url-->"+articleUrl);
    }

    private void initWebView(){
        webView = (WebViewEx) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Uri uri = Uri.parse(s);
                if (TextUtils.equals(uri.getHost(), Uri.parse(articleUrl).getHost())) {
                    webView.loadUrl(s);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.logError("no activity for url-->" + s);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so such a page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // loadCompleted runs even after a failure so the loading state ends first;
                // loadError then switches to the error view.
                loadCompleted();
                if (loadFailed){
                    loadError();
                }
            }
        });

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSetting = webView.getSettings();
        //允许 https 页面加载部分 http 资源
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            webSetting.setMixedContentMode(2);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes this activity's @JavascriptInterface methods (canGoBack, getAcademyContent,
        // getPageType) to page script.
        webView.addJavascriptInterface(this,jsInterfaceName);
    }

    @Override
    public void loadData() {
        // Retry from the error view reloads only when the last load failed; otherwise it does
        // nothing.
        if (loadFailed){
            webView.reload();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_invite:
                showSharePopup();
                break;
            case R.id.rl_weixin:
                share2(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                share2(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                if (FormatUtils.isWeiboInstalled(this)) {
                    share2(SHARE_MEDIA.SINA);
                } else {
                    showMessage("请安装微博客户端");
                }
                break;
            case R.id.rl_friend:
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_sms:
                startActivity(new Intent(this, SMSShareActivty.class));
                sharePopup.dismiss();
                break;
            case R.id.rl_code:
                sharePopup.dismiss();
                showQrCodePopup();
                break;
            default:
                break;
        }
    }

    private void showQrCodePopup() {
        // Inflated fresh on each call; both the close icon and the outer layout dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_code, null);
        final WPopupWindow popupWindow = new WPopupWindow(view);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_code);
        imageView.setImageBitmap(qrCodeBitmap);
        view.findViewById(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    private void share2(SHARE_MEDIA media) {
        // Shares articleShareUrl as a web link with the article title, the logo thumb built in
        // showSharePopup and the description sent by the page, then closes the share popup; the
        // outcome is reported by shareListener.
        UMWeb umWeb = new UMWeb(articleShareUrl);
        umWeb.setTitle(title); //标题
        umWeb.setThumb(shareImage);  //缩略图
        umWeb.setDescription(articleContent); //描述
        new ShareAction(this).withMedia(umWeb)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
        sharePopup.dismiss();
    }


    private void showSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        sharePopup = new WPopupWindow(contentView);
        sharePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        contentView.findViewById(R.id.rl_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.rl_qq).setOnClickListener(this);
        contentView.findViewById(R.id.rl_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.rl_friend).setOnClickListener(this);
        //隐藏短信分享
        contentView.findViewById(R.id.rl_sms).setVisibility(View.GONE);
        contentView.findViewById(R.id.rl_code).setOnClickListener(this);

        // A 400 by 400 pixel QR image of the share address, rebuilt each time the share popup
        // opens.
        qrCodeBitmap = QrCodeEncoder.createQrCode(articleShareUrl, 400,
                400, null);
        // Logo image with a thumb of the same logo, used as the thumbnail of every shared link.
        shareImage = new UMImage(getCurrentActivity(), R.mipmap.share_logo);
        shareImage.setThumb(new UMImage(this, R.mipmap.share_logo));

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });

        contentView.findViewById(R.id.rl_fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormatUtils.copyToClipboard(articleShareUrl, getCurrentActivity());
                sharePopup.dismiss();
            }
        });
    }

    /**
     * Tells the user only the outcome; the error cause, when present, goes to the log.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMessage("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showMessage("分享失败");
            if (t != null) {
                LogUtils.logError("throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMessage("分享取消");
        }
    };


    @JavascriptInterface
    public void canGoBack(String content){
        LogUtils.logError("canGoBack-->"+content);
        // Stored for shouldInterceptBack, which checks only whether the value is empty.
        canGoBackFlag = content;
    }

    @JavascriptInterface
    public void getAcademyContent(String content){
        LogUtils.logError("content-->"+content);
        // The same string becomes the share description and the title; the title bar change is
        // posted to the UI thread because view changes must happen there.
        articleContent = content;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar.showRight();
                titleBar.setTitle(R.mipmap.app_back, content, R.mipmap.share);
            }
        });
    }

    @JavascriptInterface
    public void getPageType(String content){
        //留言页面
        LogUtils.logError("pageType-->"+content);
        // The page value is passed on as the message page's "intent_id", and request code 1 ties
        // its result back to onActivityResult.
        pageType = content;
        Intent intent = new Intent(this,LeaviMessageActivity.class);
        intent.putExtra("intent_id",content);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // Result code 1 from the message page reloads the signed article address so the
                // page shows the change.
                if (resultCode == 1){
                    webView.loadUrl(articleUrl);
                }
                break;
        }
    }

}
