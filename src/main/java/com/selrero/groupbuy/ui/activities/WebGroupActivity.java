/*
 * Hosts a group-buy editing page in a WebViewEx and bridges it to native code. initViews reads the
 * intent extras, buildUrl picks a page by intent_type, and initWebView configures the view and
 * registers this activity as the page's JavaScript object ttp. The page reports back through the
 * annotated methods: saves set result, post DescriptionChangedEvent and usually close the screen.
 * Back stays inside the page history and asks for confirmation while nothing has been saved. The
 * title bar's right button runs the page's add_post(), and type 121 pages get assembly pushed in
 * through get_post() after loading.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.event.DescriptionChangedEvent;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.WebViewEx;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebGroupActivity extends BaseLoadDataActivity{
    /**
     * Path templates keyed by intent_type; buildUrl fills the %s slots, and a type without an
     * entry falls back to the generic system page.
     */
    private static final SparseArray<String> urlTemplates = new SparseArray<>();
    static {
        // 常见问题
        urlTemplates.append(1002, "web/question");
        // 添加套餐页面
        urlTemplates.append(121, "web/currency/viewname/add_meal?userid=%s&administrator_id=%s&token=%s");
        urlTemplates.append(122, "web/currency/viewname/buy_nots?userid=%s&administrator_id=%s&token=%s&type=%s&cate_id=%s");
    }
    private final String jsInterfaceName = "ttp";
    private WebViewEx webView;

    private BaseTipPopup tipPopup;
    private String url;
    private String cateId;
    /**
     * Set by onReceivedError and cleared in onPageFinished once loadError has shown it.
     */
    private boolean pageError;
    private int intentType, tuanType;
    private String assembly,attr,description;
    /**
     * Set when the page sends a tips message; while it is non-empty, saveGroupExplain keeps the
     * screen open.
     */
    private String tips;
    /**
     * Last JSON the page saved; while it is empty, Back asks for confirmation instead of leaving.
     */
    private String result;
    @Override
    public void loadData() {
        // Does nothing unless a load error is still recorded.
        if (pageError) {
            webView.reload();
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        registerEventBus();
        titleBar.setTitle(R.mipmap.app_back, "", "");

        // The default of 1 has no template, so buildUrl then builds the system page URL with
        // type=1.
        intentType = getIntent().getIntExtra("intent_type", 1);
        tuanType = getIntent().getIntExtra("tuan_type", 0);
        cateId = getIntent().getStringExtra("cate_id");
        assembly = getIntent().getStringExtra("assembly");
        attr = getIntent().getStringExtra("attr");
        description = getIntent().getStringExtra("description");
        // The URL has to be built after the extras are read, because type 122 embeds tuan_type and
        // cate_id, and before loadUrl uses it.
        buildUrl();
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Runs the page's add_post() through a javascript: URL, queued on the view's message loop.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:add_post()");
            }
        });
    }

    private void initWebView() {
        webView = (WebViewEx) findCachedView(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                // Only https links on the API host stay in this view; any other link, including
                // plain http on that host, goes to whatever app handles ACTION_VIEW, and a missing
                // handler is only logged.
                if ("https".equalsIgnoreCase(uri.getScheme())
                        && "api.service.example".equalsIgnoreCase(uri.getHost())) {
                    webView.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.logError("no activity for url-->" + url);
                    }
                }
                // Returning true in both branches means the view never navigates by itself; the
                // first branch loads the URL explicitly.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                loadCompleted();
                // Only type 121 gets data pushed in: assembly, converted by toJsLiteral, goes to
                // the page's get_post() after every finished load.
                switch (intentType){
                    case 121:
                        WebGroupActivity.this.webView.loadUrl("javascript:get_post("+toJsLiteral(assembly)+")");
                        break;
                }
                // The page's own title replaces the title text, and the right-hand text becomes
                // the save action handled by onRightClick.
                titleBar.setTitleText(webView.getTitle());
                titleBar.setRightText("保存");
                // onPageFinished also runs after a failed load, so this is where a recorded error
                // is shown and then reset.
                if (pageError) {
                    loadError();
                    pageError = false;
                }

            }
        });

        webView.getSettings().setDefaultTextEncodingName("utf-8");

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(2);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // From here on, page scripts can call the @JavascriptInterface methods below; only those
        // annotated methods are exposed.
        webView.addJavascriptInterface(this, jsInterfaceName);
    }

    /**
     * Turns an extra into JavaScript source for get_post(): JSON objects, arrays, numbers,
     * booleans and null pass through as parsed, e.g. {"a":1} stays {"a":1} and 12.5 stays 12.5,
     * while other text becomes a quoted string, e.g. abc becomes "abc". A null input gives the
     * word null, and an empty input gives no text, so get_post() is then called with no argument.
     */
    private static String toJsLiteral(String value) {
        if (value == null) {
            return "null";
        }
        if (value.isEmpty()) {
            return "";
        }
        String literal;
        try {
            Object parsed = new JSONTokener(value).nextValue();
            if (parsed instanceof JSONObject || parsed instanceof JSONArray
                    || parsed instanceof Number || parsed instanceof Boolean || parsed == JSONObject.NULL) {
                literal = String.valueOf(parsed);
            } else {
                literal = JSONObject.quote(value);
            }
        } catch (JSONException e) {
            literal = JSONObject.quote(value);
        }
        // Percent signs become %25 so they survive the decoding applied to javascript: URLs before
        // the script runs.
        return literal.replace("%", "%25");
    }

    /**
     * Example: type 121 gives .../sapiv100/web/currency/viewname/add_meal?userid=<user
     * id>&administrator_id=<sub-user id>&token=<token>; type 1002 needs no formatting; an unknown
     * type such as 5 gives .../system/html?type=5.
     */
    private void buildUrl() {
        String urlPart = urlTemplates.get(intentType);
        if (TextUtils.isEmpty(urlPart)) {
            url = String.format("https://api.service.example/sapiv100/system/html?type=%s", intentType);
        } else {
            url = "https://api.service.example/sapiv100/" + urlPart;
            switch (intentType){
                case 121:
                    url = String.format(url,getUserInfo().getUserId(), getUserInfo().getSubUserId(), getUserInfo().getToken());
                    break;
                case 122:
                    url = String.format(url,getUserInfo().getUserId(), getUserInfo().getSubUserId(), getUserInfo().getToken(),tuanType,cateId);
                    break;
            }
            LogUtils.logError("webURL->" +url);
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Back first walks the page's own history; the save check applies only once there is no
        // page to go back to.
        if (webView.canGoBack()){
            webView.goBack();
            return true;
        }else {
            // With nothing saved, a confirm popup appears and the key is consumed; once result
            // holds a save, false lets the default Back handling run.
            if (TextUtils.isEmpty(result)) {
                // The popup is built once and reused on later Back presses; its first button only
                // closes it and its second finishes the activity.
                if (tipPopup == null) {
                    tipPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());

                    tipPopup.setHasTitle(true).setContent(R.string.title_back_save)
                            .setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), new BasePopup.OnClickListener() {
                                @Override
                                public void onClick() {
                                    tipPopup.dismissWithAnimator();
                                }
                            }, new BasePopup.OnClickListener() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            });
                }
                tipPopup.showWithAnimator();
                return true;
            } else {
                return false;
            }
        }
    }

    @JavascriptInterface
    public void saveGroupType(String json) {
        LogUtils.logError("json-->" + json);
        result = json;
        EventBus.getDefault().post(new DescriptionChangedEvent(1,json));
        finish();
    }
    @JavascriptInterface
    public void saveGroupExplain(String json) {
        LogUtils.logError("json-->" + json);
        result = json;
        if (TextUtils.isEmpty(tips)) {
            EventBus.getDefault().post(new DescriptionChangedEvent(2,json));
            finish();
        }
    }
    @JavascriptInterface
    public void showMeaage(String msgJson){
        LogUtils.logError("msgJson-->"+msgJson);
        try {
            JSONObject msg=new JSONObject(msgJson);
            if(!msg.isNull("tips")){
                tips=msg.getString("tips");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(tips);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void goToDescriptionActivity() {
        Intent intent = new Intent(this, DescriptionActivity.class);
        intent.putExtra("intent_data", description);
        startActivity(intent);
    }
    @JavascriptInterface
    public String get_selected(){
        return attr;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDescriptionChanged(DescriptionChangedEvent event) {
        // Only id 3 is used, so this activity ignores the id 1 and id 2 events it posts itself.
        if (event.getId() == 3) {
            description = event.getDescription();
        }
    }

}
