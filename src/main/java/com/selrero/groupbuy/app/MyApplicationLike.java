/*
 * Tinker application delegate that sets up the whole app process. onBaseContextAttached installs
 * MultiDex and then Tinker; onCreate then initialises, in order, the X5 web view, HTTPS
 * certificates, StrictMode, speech, environment and storage helpers, EventBus, crash handling,
 * Umeng analytics and sharing, maps, JPush and NetEase IM. Crash handling, logging and Umeng
 * settings switch on AppEnv.isDebuggable, and the stored login record in DbCacheManager decides
 * both the Umeng profile and the IM login info. onTerminate stops the location service.
 */
package com.selrero.groupbuy.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.HttpClient;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.PreferenceStore;
import com.selrero.groupbuy.common.utils.TinkerManager;
import com.selrero.groupbuy.model.event.SubscriberIndex;
import com.selrero.groupbuy.nim.ImAccountHelper;
import com.selrero.groupbuy.nim.helper.NimSessionHelper;
import com.selrero.groupbuy.nim.helper.NimUiInitializer;
import com.selrero.groupbuy.nim.location.NimLocationProvider;
import com.selrero.groupbuy.services.LocationService;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.iflytek.cloud.SpeechUtility;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.json.GsonJsonCodec;
import com.zenrofen.base.json.JsonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class MyApplicationLike extends DefaultApplicationLike {

    public MyApplicationLike(Application application, int tinkerFlags,
                             boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                             long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    /**
     * install multiDex before install tinker
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        TinkerManager.install(this, true);
        TinkerManager.installWithListeners(this);
        Tinker.with(getApplication());
    }

    /**
     * 将生命周期回调转交给 Application
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // ApplicationLike is not itself an Application, so registrations are forwarded to the real
        // one returned by getApplication.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QbSdk.initX5Environment(getApplication(), null);
        try {
            // Certificates from the https.cer asset are set on the shared client before
            // HttpClient.init below; if the asset cannot be opened the error is only logged and
            // startup continues.
            HttpClient.getInstance().setCertificates((new InputStream[]{getApplication().getAssets().open("https.cer")}));
        } catch (IOException e) {
            LogUtils.logError(e);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        SpeechUtility.createUtility(getApplication(), "appid=YOUR_IFLYTEK_APP_ID");
        // AppEnv must be initialised before isDebuggable and getMetaDataBundle are read later in
        // this method and in initSDKs.
        AppEnv.init(getApplication());
        // 初始化通用API
        LogUtils.resetTag();
        JsonUtils.setConverter(new GsonJsonCodec());
        PreferenceStore.getInstance().init(getApplication());
        // DbCacheManager is initialised here because the login checks further down and in
        // loginInfo read its stored user info.
        DbCacheManager.getInstance().init(getApplication());
        try {
            // Installs the default EventBus with the generated subscriber index; EventBus throws
            // EventBusException if a default bus already exists, and that is logged rather than
            // rethrown.
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            LogUtils.logError(e);
        }
        boolean debuggable = AppEnv.isDebuggable();
        // 初始化友盟日志异常捕获

        if (!debuggable) {
            // crash handler
            CrashReporter.install(getApplication());
            // Release builds install CrashReporter once and turn off Tinker logging; debug builds
            // use CrashHandler, whose constructor already registers itself as the default handler.
            TinkerLog.setTinkerLogImp(null);
        } else {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplication()));
        }
        // 初始化Http模块
        HttpClient.init(getApplication());
        /** 初始化UMeng **/
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(debuggable);
        // Umeng's own uncaught exception catching follows the same switch, on only when the build
        // is not debuggable.
        MobclickAgent.setCatchUncaughtExceptions(!debuggable);

        // A stored user whose login flag is true is signed into the Umeng profile by user id; a
        // missing record or a logged-out user signs the profile off.
        if (DbCacheManager.getInstance().getUserInfo() != null
                && DbCacheManager.getInstance().getUserInfo().getIsLogin()) {
            LogUtils.log("开始统计账号信息");
            MobclickAgent.onProfileSignIn(DbCacheManager.getInstance().getUserInfo().getUserId());
        } else {
            MobclickAgent.onProfileSignOff();
        }

        /***初始化地图***/
        SDKInitializer.initialize(getApplication());
        /** 初始化分享模块 并设置是否显示Log **/
        UMShareAPI.get(getApplication());
        //是否显示调试日志
        Config.DEBUG = debuggable;
        //极光 是否显示调试日志
        JPushInterface.setDebugMode(debuggable);
        JPushInterface.init(getApplication());
        /***** 适配*****/
        com.zhy.autolayout.b.a.c().b();
        /***网易IM***/
        NIMClient.init(getApplication(), loginInfo(), options());
        // loginInfo() is evaluated as an argument before NIMClient.init runs, so
        // ImAccountHelper.setAccount happens before ImAccountHelper.init here.
        ImAccountHelper.init(getApplication());
        // 以下仅在主进程中运行
        if (NIMUtil.isMainProcess(getApplication())) {
            // 注意：以下操作必须在主进程中进行
            // UI相关初始化操作
            initUIKit();
            // Session observers are registered only in the main process, after initUIKit has set
            // up the UI kit.
            NimSessionHelper.getInstance().registerObservers(true);
        }
        // Runs last, after AppEnv and UMShareAPI are set up, since it reads AppEnv meta-data and
        // configures share platforms.
        initSDKs();
    }

    /**
     * 第三方SDK 初始化
     */
    private void initSDKs() {
        // Reads share platform ids and secrets from the manifest meta-data; QQ_ID and WEIBO_APPKEY
        // go through String.valueOf and prefix stripping, while the other values are read as
        // strings directly.
        Bundle appInfo = AppEnv.getMetaDataBundle();

        String weiboKey = getRealValueInApplicationMetaDataBundle(String.valueOf(appInfo.get("WEIBO_APPKEY")));
        String qqKey = getRealValueInApplicationMetaDataBundle(String.valueOf(appInfo.get("QQ_ID")));

        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone(qqKey, appInfo.getString("QQ_APPKEY"));
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(weiboKey, appInfo.getString("WEIBO_SECRET"), appInfo.getString("WEIBO_REDIRECTURL"));
        //微信 appid appsecret
        PlatformConfig.setWeixin(appInfo.getString("WECHAT_ID"), appInfo.getString("WECHAT_SECRET"));

        LogUtils.log("QQ_ID-->" + qqKey);
        LogUtils.log("WEIBO_APPKEY-->" + weiboKey
                + "\n" + "WEIBO_REDIRECTURL-->" + appInfo.getString("WEIBO_REDIRECTURL"));
        LogUtils.log("WECHAT_ID-->" + appInfo.getString("WECHAT_ID"));

    }

    /**
     * 获取manifest 保存的ID 剔除"n:"
     */
    private String getRealValueInApplicationMetaDataBundle(String value) {

        // Example: meta-data text "n:12345" becomes "12345", a value without the prefix is
        // returned unchanged, and a missing key arrives as the text "null" from String.valueOf.
        if (value.startsWith("n:")) {
            return value.substring(2);
        }

        return value;
    }

    /**
     * Builds IM SDK options: a status-bar notification that opens MainActivity with the app logo,
     * a green LED and the raw resource msg as sound, plus attachment preloading and a user info
     * provider used for notifications.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 新消息通知栏提醒配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.logo;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        // The LED blinks 1000 ms on and 1500 ms off, a 2500 ms cycle.
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://" + getApplication().getPackageName() + "/raw/msg";
        // 保存配置项
        options.statusBarNotificationConfig = config;
        options.preloadAttach = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // No user info is supplied by this provider; every account lookup returns null.
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return UserInfoHelper.getUserTitleName(sessionId, sessionType);
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                Bitmap icon = null;
                try {
                    // P2P sessions use the user's avatar URL and Team sessions the team icon; any
                    // other session type, or any exception such as a missing user or team, leaves
                    // the icon null.
                    if (sessionType == SessionTypeEnum.P2P) {
                        icon = PhotoUtils.urlToBitMap(NimUIKit.getUserInfoProvider().getUserInfo(sessionId).getAvatar());
                    } else if (sessionType == SessionTypeEnum.Team) {
                        icon = PhotoUtils.urlToBitMap(NimUIKit.getTeamProvider().getTeamById(sessionId).getIcon());
                    }
                } catch (Exception e) {

                }
                return icon;
            }
        };

        return options;
    }

    /**
     * 已登录时返回云信登录信息，否则返回 null
     */
    @Nullable
    private LoginInfo loginInfo() {
        LoginInfo loginInfo = null;
        if (DbCacheManager.getInstance().getUserInfo() != null
                && DbCacheManager.getInstance().getUserInfo().getIsLogin()) {
            // Before building LoginInfo from the stored user id and token, the id is also recorded
            // in ImAccountHelper.
            ImAccountHelper.setAccount(DbCacheManager.getInstance().getUserInfo().getUserId()); // 设置id
            loginInfo = new LoginInfo(DbCacheManager.getInstance().getUserInfo().getUserId(), (DbCacheManager.getInstance().getUserInfo().getToken()));
        }
        return loginInfo;
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(getApplication());

        // 设置地址位置提供者。
        NimUIKit.setLocationProvider(new NimLocationProvider());

        // Runs after NimUIKit.init and the location provider are set.
        NimUiInitializer.init();
    }

    /**
     * 结束服务
     */
    @Override
    public void onTerminate() {
        // The location service is stopped before the superclass teardown runs.
        getApplication().stopService(new Intent(getApplication(), LocationService.class));
        super.onTerminate();
    }

}
