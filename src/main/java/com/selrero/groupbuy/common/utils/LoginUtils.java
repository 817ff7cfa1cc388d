/*
 * Session helpers for the two login outcomes. showOfflineDialog logs the local user out and shows
 * a forced popup whose buttons lead back to login screens. handleLoginSuccess stores a fresh
 * login, notifies the view and EventBus subscribers, and then signs in to the chat server through
 * NimUIKit. A static flag keeps the offline popup from being shown again until one of its buttons
 * is tapped. Chat sign-in failures reach the view through CertificationView callbacks posted to
 * the main thread.
 */
package com.selrero.groupbuy.common.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.LoginBean;
import com.selrero.groupbuy.model.bean.LoginSubAccountBean;
import com.selrero.groupbuy.model.bean.LoginUserBean;
import com.selrero.groupbuy.model.event.FlagEvent;
import com.selrero.groupbuy.model.viewModel.callback.CertificationView;
import com.selrero.groupbuy.nim.ImAccountHelper;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.LoginBeforeActivity;
import com.selrero.groupbuy.ui.activities.RegisterActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonForcedInteractivePopup;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    /**
     * Set once a popup is shown and cleared when one of its button listeners runs;
     * showOfflineDialog does nothing while it is true.
     */
    private static boolean offlineDialogShowing = false;

    /**
     * 显示掉线信息
     * @param context
     * @param loginWay  1:账号下线提示，其它：掉线提示
     */
    public static void showOfflineDialog(final Context context,int... loginWay){
        if(!offlineDialogShowing){
            // Local logout runs only when DbCacheManager still holds user info.
            if(DbCacheManager.getInstance().getUserInfo() != null)
                DbCacheManager.getInstance().logout2(context);
            // No varargs, an empty array or an explicit null array all count as code 0, which
            // selects the ordinary offline texts and targets.
            final int capturedCode = (loginWay==null||loginWay.length<=0)?0:loginWay[0];
            BaseTipPopup popup = new CommonForcedInteractivePopup(context);

            popup.setTitle(capturedCode==1?R.string.popup_titleOffAccountNotify:R.string.popup_titleOfflineNotify);
            popup.setContent(capturedCode==1?R.string.popup_txtOffAccountNotify:R.string.popup_txtOfflineNotify);

            BasePopup.OnClickListener listener = new BasePopup.OnClickListener() {
                @Override
                public void onClick() {
                    // Code 1 leads to RegisterActivity and any other code to LoginActivity;
                    // clearing the flag lets a later offline event show a new popup.
                    Intent intent = new Intent(context,capturedCode==1?RegisterActivity.class:LoginActivity.class);
                    context.startActivity(intent);
                    offlineDialogShowing = false;
                }
            };
            BasePopup.OnClickListener toLoginBeforeListener = new BasePopup.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(context,LoginBeforeActivity.class);
                    context.startActivity(intent);
                    offlineDialogShowing = false;
                }
            };

            // With code 1 the two listeners differ, the first opening LoginBeforeActivity and the
            // second RegisterActivity; otherwise both open LoginActivity.
            popup.setButtons(1,context.getResources().getStringArray(capturedCode==1?R.array.popup_OffAccountNotify:R.array.popup_OfflineNotify),
                    capturedCode==1?toLoginBeforeListener:listener,listener)
            .showWithAnimator();

            // Clears every notification this app has posted before the popup is marked as showing.
            NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            offlineDialogShowing = true;
        }
    }

    /**
     * 处理 登录后的信息
     */
    public static void handleLoginSuccess(LoginBean loginBean, final CertificationView view) {
        DbCacheManager.getInstance().login(view.getContext(), loginBean);
        view.setLoading(false);

        // Logins that are not LoginUserBean have no attestation field and get the fixed status
        // "7".
        String checkType = loginBean instanceof LoginUserBean? ((LoginUserBean) loginBean).getAttestation():"7";

        view.onCheckCertificationStatus(checkType);

        //发送登录事件
        FlagEvent flagEvent = new FlagEvent();
        flagEvent.setFirst(true);
        EventBus.getDefault().post(flagEvent);

        //登录网易云 聊天服务器       1.登录  2.保存
        String account = loginBean instanceof LoginUserBean?((LoginUserBean) loginBean).getUserid():"z"+((LoginSubAccountBean) loginBean).getAdministrator_id();
        String password = loginBean instanceof LoginUserBean?((LoginUserBean) loginBean).getToken():((LoginSubAccountBean) loginBean).getToken();

        // Asynchronous. A failure code or an exception is reported to the view.
        NimUIKit.login(new LoginInfo(account, password), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((LoginInfo) o);
            }

            @Override
            public void onFailed(int i) {
                // The failure and exception paths both post to the main looper, so onLoginHXFail
                // runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.onLoginHXFail();
                    }
                });
            }

            // Called only from onSuccess; it records the chat account in ImAccountHelper on
            // whichever thread delivers the callback and does not touch the view.
            public void onLoginSuccess(LoginInfo loginInfo) {
                LogUtils.logError("登录聊天服务器成功！");
                ImAccountHelper.setAccount(loginInfo.getAccount());
            }

            @Override
            public void onException(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.onLoginHXFail();
                    }
                });
            }
        });
    }

}
