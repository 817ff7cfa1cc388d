/*
 * Hosts a server web page chosen by the integer "intent_type", with native handling for phone
 * links, file uploads and back presses. initUrl maps the type to an address through urlTemplates,
 * filling in the user id, sub-user id and token where a template asks for them, and initWebView
 * sets up the page settings, the JsBridge under the name "ttp" and the client callbacks. Every
 * file request from the page leads to openCamera, which checks camera permission and then opens a
 * one-image picker; the picked file, or null on any failure, is handed to whichever of the two
 * pending callbacks is set. Back first walks web history, then applies rules for the identity
 * verification pages before leaving.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.JsBridge;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.AccountAuthenticateBean;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * 功 能：  H5 页面
 *
 */
public class WebActivity extends BaseLoadDataActivity {

    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Set by page script through getFromType; on page type 1004 a true value makes back open
     * AuthenticateShopActivity.
     */
    private boolean fromType;

    /**
     * Path templates keyed by page type, relative to the sapiv100 base; their %s slots are filled
     * in initUrl in the order shown. Types with no entry use the generic system/html address.
     */
    private static final SparseArray<String> urlTemplates = new SparseArray<>();
    private int pageType;
    private String url;
    private WebView webView;

    private boolean pendingReturn;

    /**
     * Callback of the older openFileChooser forms, taking a single Uri; answered once in
     * onActivityResult or cancelFileChooser and then cleared.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * Callback of onShowFileChooser, taking a Uri array; it follows the same
     * answer-once-then-clear rule.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Kept in a field because dialing may have to wait for the phone permission result.
     */
    private String phoneNumber;

    /**
     * Built on first need in shouldInterceptBack and reused on later back presses.
     */
    private BaseTipPopup tipPopup;

    static {
        urlTemplates.append(1001, "web/currency/viewname/autonym?userid=%s&token=%s&type=1");//实名认证-个人
        urlTemplates.append(1004, "web/currency/viewname/autonym_img?userid=%s&token=%s&type=2");//实名认证-店铺照片
        urlTemplates.append(1002, "web/question?userid=%s&administrator_id=%s&token=%s");//平台报错，常见问题
        urlTemplates.append(1003, "web/question");//未登录用户-常见问题
        urlTemplates.append(9, "web/currency_not/viewname/certifications");  //商户开户第三方协议
        urlTemplates.append(1008, "web/currency_not/viewname/billExplain");  //账单说明
    }

    private static final int defaultType = 2;

    @Override
    protected int layoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle(R.mipmap.app_back, "", "");

        // Defaults to 1, which has no template, so it leads to system/html?type=1.
        pageType = getIntent().getIntExtra("intent_type", 1);

        initUrl();
        LogUtils.logError("url--->"+url);

        initWebView();

        webView.loadUrl(url);
    }

    private void initWebView(){
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        // Lets pages that use web storage keep data while they run.
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSetting = webView.getSettings();
        //允许 https 页面加载部分 http 资源
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            webSetting.setMixedContentMode(2);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        // JsBridge exposes native methods to page script under "ttp", the same name the script
        // injected in onPageFinished calls.
        webView.addJavascriptInterface(new JsBridge(this),"ttp");
        webView.setWebViewClient(new WebViewClient(){

            // Belongs to this client only; set on a resource error and cleared in onPageFinished.
            private boolean loadFailed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.logError("img--->"+s);
                if (s.startsWith("tel:")){
                    phoneNumber = s.substring(4).replace("-","");
                    checkCallPermissionAndDial();
                }else if (!"api.shop.example".equals(Uri.parse(s).getHost())){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.logError("no activity for--->"+s);
                    }
                }else {
                    webView.loadUrl(s);
                }
                return true;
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
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
               if (!pendingReturn){
               }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Once a page finishes, two scripts run in it: one hands the body HTML to
                // ttp.documentContent, the other hides the first element of class service-head.
                super.onPageFinished(webView, s);

                //获取html
                webView.loadUrl("javascript:ttp.documentContent(document.getElementsByTagName('body')[0].innerHTML)");
                //隐藏 service-head
                webView.loadUrl("javascript:document.getElementsByClassName('service-head')[0].style.display = 'none'");

                if (pendingReturn){
                    pendingReturn = true;
                }
                // loadFailed is cleared here because nothing else resets it, so the next load
                // starts clean; the title becomes the error string or the page's own title.
                if (loadFailed){
                    loadError();
                    setTitle(R.string.title_webError);
                    loadFailed = false;
                }else {
                    loadCompleted();
                    setTitle(webView.getTitle());
                }

            }
        });
        // Older engines call one of the three openFileChooser forms, newer ones onShowFileChooser;
        // all of them end in openCamera.
        webView.setWebChromeClient(new WebChromeClient(){

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType){
                filePathCallback = uploadMsg;
                openCamera();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                filePathCallback = valueCallback;
                openCamera();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                filePathCallback = uploadMsg;
                openCamera();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // An earlier request that is still pending is answered with null first so the page
                // is not left waiting, then replaced.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                openCamera();

                // True tells the view the app will answer the callback itself.
                return true;
            }

        });
    }

    private void initUrl(){
        String shortUrl = urlTemplates.get(pageType);
        if (TextUtils.isEmpty(shortUrl)){
            url = String.format("https://api.shop.example/sapiv100/system/html?type=%s",pageType);
        }else {
            shortUrl = "https://api.shop.example/sapiv100/" + shortUrl;
            switch (pageType){
                case 1001://实名认证-个人
                    url = String.format(shortUrl,  getUserInfo().getUserId(), getUserInfo().getToken());
                    break;
                case 1002://平台常见问题-报错页面
                    url = String.format(shortUrl,getUserInfo().getUserId(),getUserInfo().getSubUserId(),getUserInfo().getToken());
                    break;
                case 1004://实名认证-店铺
                    url = String.format(shortUrl, getUserInfo().getUserId(), getUserInfo().getToken());
                    break;
                case 9://商户开户页面协议
                    url = "https://api.shop.example/sapiv100/web/currency_not/viewname/certifications";
                    break;
                default:
                    // Types 1003 and 1008 have no %s slots, so their full address is used as is.
                    url = shortUrl;
                    break;
            }
        }
    }

    @Override
    public void loadData() {
        // Retry always reloads, whatever the last load did.
        webView.reload();
    }

    @Override
    protected boolean shouldInterceptBack() {
        if (webView.canGoBack()){
            webView.goBack();
        }
        else if (pageType == 1001){//个人
            UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
            // Once verified, the activity finishes; when the "CanBack" byte extra is not 1 (a
            // missing extra counts as 1) the main screen is started first on a cleared task.
            if (FormatUtils.isAttestationPassed(userInfoEx.getAttestation())){
                //非直接进入时跳转到主页面
                if (getIntent().getByteExtra("CanBack",(byte) 1) != 1){
                    Intent intent = new Intent();
                    intent.setClass(this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("intent_data",-911);
                    startActivity(intent);
                }
                finish();
            }else {//否则，提示退出（结束）
                // Not yet verified and "CanBack" is 2: normal back.
                if (getIntent().getByteExtra("CanBack",(byte) 1) == 2) return false;
                // Fetches the certification status from the server and updates the stored record
                // only when a non-empty value differs from it; the popup below is shown without
                // waiting for that answer.
                GroupBuyApi.getCertificationStatus(new BaseRequest<AccountAuthenticateBean>(){

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess() && !TextUtils.isEmpty(getResult().getData().getAttestation()) && !String.valueOf(getResult().getData().getAttestation()).equals(userInfoEx.getAttestation())){
                            userInfoEx.setAttestation(String.valueOf(getResult().getData().getAttestation()));
                            getDaoSession().getUserInfoExEntityDao().update(userInfoEx);
                        }
                    }
                }.setCheckStatus(false));
                if (tipPopup == null){
                    tipPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
                    // The first button logs out and opens LoginBeforeActivity; the second has no
                    // listener.
                    BasePopup.OnClickListener[] onClickListeners = {new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            DbCacheManager.getInstance().logout(getContext());
                            Intent intent = new Intent(getCurrentActivity(), LoginBeforeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    },null};
                    tipPopup.setHasTitle(true)
                            .setContent(R.string.popup_textExitAuthenticateAccount)
                            .setButtons(0,getResources().getStringArray(R.array.popup_ExitAuthenticateShop),onClickListeners);
                }
                tipPopup.showWithAnimator();
            }
        }else if (pageType == 1004 && fromType){
            // Opens the shop verification page without finishing this one, and back counts as
            // consumed.
            startActivity(new Intent(getContext(), AuthenticateShopActivity.class));
        }else {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri uri;
        switch (requestCode){
            // Request code 1 comes from openImagePicker, which allows one image, so only the first
            // path is read and handed to whichever callback is waiting; a null result, for example
            // after leaving the picker, cancels the request instead.
            case 1:
                if (data != null && (filePathCallback != null || uploadMessage != null)){
                    ArrayList<String> images = data.getStringArrayListExtra("ic_final_img");

                    uri = Uri.fromFile(new File(images.get(0)));

                    if (filePathCallback != null) {

                        filePathCallback.onReceiveValue(uri);

                        filePathCallback = null;
                    }
                    if (uploadMessage != null) {

                        uploadMessage.onReceiveValue(new Uri[]{uri});
                        uploadMessage = null;
                    }
                }else {
                    cancelFileChooser();
                }
                break;
        }
    }

    /** Answers a pending file chooser with no file, so the page can ask again. */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    private void openImagePicker(){
        Intent intent = new Intent(WebActivity.this, EntryActivity.class);
        // Limited to one image, matching the single path read in onActivityResult.
        intent.putExtra("ic_final_max_pic", 1);
        startActivityForResult(intent, 1);
    }

    private void openCamera() {
        // Without permission this asks under request code 3, and onRequestPermissionsResult then
        // opens the picker or cancels; when the camera is unavailable the request is cancelled so
        // the page is not left waiting.
        if (hasPermission(Manifest.permission.CAMERA)){
            if (CommonHelper.isCameraAvailable()) {
                openImagePicker();
            } else {
                showMessage(getString(R.string.cameraPermission));
                cancelFileChooser();
            }
        }else {
            requestPermission(3, Manifest.permission.CAMERA);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only one permission is requested under each code, so grantResults[0] holds its
                // result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logError("相机回调");
                    openImagePicker();
                }else {
                    ToastUtil.show(this, "尚未开通相机权限");
                    cancelFileChooser();
                }
                break;
            case 6:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logError("电话回调");
                    dialPhone();
                }else {
                    ToastUtil.show(this, "尚未开启电话权限");
                }
                break;

            default:
                break;
        }
    }

    private void checkCallPermissionAndDial(){
        // Asks under request code 6 when needed; the matching case in onRequestPermissionsResult
        // dials once the permission is granted.
        if (hasPermission(Manifest.permission.CALL_PHONE)){
            dialPhone();
        }else {
            requestPermission(6, Manifest.permission.CALL_PHONE);
        }
    }

    private void dialPhone(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        if (!TextUtils.isEmpty(phoneNumber)){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void getFromType(boolean content){
        LogUtils.logError("content-->"+content);
        // Set from page script and read by shouldInterceptBack on page type 1004.
        fromType = content;
    }

}
