/*
 * Exposes methods to JavaScript in a WebView so a page can report state back to the app. Each
 * method takes a JSON string from the page. One updates the cached extended user info, one opens a
 * chat or the login screen depending on the cached login flag, and one turns a response status
 * into login events posted on EventBus. The activity held from construction is used for UI-thread
 * work, navigation and messages.
 */
package com.selrero.groupbuy.common.listener;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.event.LoginEvent;
import com.selrero.groupbuy.ui.activities.LoginBeforeActivity;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.json.JsonUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class JsBridge {

    private final BaseActivity activity;

    public JsBridge(@NonNull BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * Called from JavaScript on the WebView's background thread, and it only touches the local
     * database cache, never views; empty input is ignored and parse errors are printed.
     */
    @JavascriptInterface
    public void setCurrentAttestation(String data) {
        LogUtils.logInfo("setCurrentAttestation" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                UserInfoExEntity userInfoEx;
                final org.json.JSONObject json = new org.json.JSONObject(data);
                if (!json.isNull("status")) {
                    // get returns the parsed JSON type, so only the string "7" matches; a numeric
                    // 7 arrives as an Integer and leaves the cache unchanged.
                    Object status = json.get("status");
                    if ("7".equals(status)) {
                        // Read-modify-write of the cached record: only the attestation field
                        // changes before the record is saved back.
                        userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
                        userInfoEx.setAttestation("7");
                        DbCacheManager.getInstance().saveUserInfoEx(userInfoEx);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    @JavascriptInterface
    public void goToChatActivity(final String json) {
        // Hops to the UI thread because this runs on the WebView's JavaScript thread and both
        // branches start activities or show messages.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logError("json-->" + json);
                try {
                    final org.json.JSONObject json1 = new org.json.JSONObject(json);
                    if (!json1.isNull("kefu")) {
                        String kefu = json1.getString("kefu");

                        // No cached user info counts as logged out; otherwise the stored login
                        // flag decides.
                        boolean isLogin;
                        if (DbCacheManager.getInstance().getUserInfo() == null) {
                            isLogin = false;
                        } else {
                            isLogin = DbCacheManager.getInstance().getUserInfo().getIsLogin();
                        }

                        if (isLogin) {//跳转聊天界面
                            NimUIKit.startP2PSession(activity, kefu);
                        } else {//跳转到登录界面
                            Intent intent = new Intent(activity, LoginBeforeActivity.class);
                            activity.startActivity(intent);
                            activity.showMessage("您还没有登录,请先登录");
                        }
                    } else {
                        activity.showMessage("客服繁忙，请稍后再试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void documentContent(final String data) {

        LogUtils.logError(data);
        if (!TextUtils.isEmpty(data)) {//防止出现undefined
            String result = data.trim();
            if (result.startsWith("{") && result.endsWith("}")) {//{}被认为是一个json类型字符

                try {
                    // Maps the page's status: "-1" posts a default LoginEvent, "-2" posts one with
                    // status 1, and anything else posts nothing; e.g. {"status":"-2"} yields a
                    // LoginEvent whose status is 1.
                    final BaseResponseBean json = JsonUtils.parse(result, BaseResponseBean.class);
                    if ("-1".equals(json.getStatus())) {
                        EventBus.getDefault().post(new LoginEvent());
                    } else if ("-2".equals(json.getStatus())) {
                        LoginEvent event = new LoginEvent();
                        event.setStatus(1);
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    LogUtils.logError(e);
                }
            }
        }
    }
}
