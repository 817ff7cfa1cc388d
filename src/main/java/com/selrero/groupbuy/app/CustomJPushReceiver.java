/*
 * Handles JPush broadcasts: every intent is logged, a received notification is re-posted as the
 * app's own system notification and its JSON extra is acted on, a tapped notification opens the
 * login or main screen, and a lost connection re-initialises JPush. The payload's "key" either
 * starts the signed-in-elsewhere flow (flag the cached user, log out of NIM, clear the alias, post
 * a LoginEvent) or queues the "value" text in the DbCacheManager notify table for speech. A
 * VoicePlayer speaks one queued text at a time, and its completion callback pulls the next entry
 * until the table is empty. AliasManager binds the push alias through a Handler and retries after
 * a timeout code. State is shared through DbCacheManager's user info and notify table and the
 * static lastAlias.
 */
package com.selrero.groupbuy.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.SystemUtils;
import com.selrero.groupbuy.common.utils.VoicePlayer;
import com.selrero.groupbuy.model.dbdao.entity.NotifyDataEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.event.HaveNewMsgEvent;
import com.selrero.groupbuy.model.event.LoginEvent;
import com.selrero.groupbuy.model.event.PaySuccessEvent;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.iflytek.cloud.SpeechError;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "=JPush";
    private static boolean receiverInitialized = false;
    /**
     * Context from the most recent broadcast; resumePushHandler hands it to
     * JPushInterface.resumePush.
     */
    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (!receiverInitialized) {
            receiverInitialized = true;

        }
        appContext = context;
        // A new player is built for every broadcast, so isSpeaking and the callback set in
        // registerPlayCallback refer only to this broadcast's instance.
        speechPlayer = new VoicePlayer(context);
        LogUtils.logError(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        // The registration id is only logged here; binding the alias is done by AliasManager.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.logError(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.logError(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.logError(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.logError(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // The notification is shown before the extra is parsed, so a malformed extra still
            // leaves a visible notice.
            showNotification(context, bundle, notifactionId);
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.logError(TAG, "[MyReceiver] 接收到推送下来的通知的内容: " + message);
            processPushPayload(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.logError(TAG, "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has posted, not only the one that was tapped.
            mNotificationManager.cancelAll();
            boolean isLogin = DbCacheManager.getInstance().getUserInfo() != null && DbCacheManager.getInstance().getUserInfo().getIsLogin();
            if (!isLogin) {
                Intent i = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity; CLEAR_TOP drops any activities above an existing instance.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if (DbCacheManager.getInstance().getUserInfo() != null && DbCacheManager.getInstance().getUserInfo().getIsLoginOnOtherDevice()) {
                Intent i = new Intent(context, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, MainActivity.class);
                // The push extras are forwarded so MainActivity can read what was tapped.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.logError(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.logError(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            if (!connected) {
                // Re-initialising on disconnect lets JPush reconnect without the app being
                // restarted.
                JPushInterface.init(context);
            }
        } else {
            LogUtils.logError(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    private void showNotification(Context context, Bundle bundle, int notificationId) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        // Falls back to the app name when the push carries no title, so the notification never has
        // an empty heading.
        if (TextUtils.isEmpty(title))
            title = context.getString(R.string.app_name);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        // The click goes back to this receiver as ACTION_NOTIFICATION_OPENED with the original
        // extras, so the opened branch handles routing. Request code = notification id, FLAG_ONE_SHOT.
        Intent clickIntent = new Intent(context, CustomJPushReceiver.class);
        clickIntent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        clickIntent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Uri ringtongUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSmallIcon(R.mipmap.jpush_notification_icon_large)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(ringtongUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling and then notifying with the same id replaces any earlier notification that
        // used this id.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, builder.build());
    }

    private void processPushPayload(final Context context, String message) {
        // The callback must be attached to this broadcast's player before enqueueNotifyMessage
        // starts speaking, or finishing would not pull the next queued text.
        registerPlayCallback();
        try {
            JSONObject jo = new JSONObject(message);
            if (jo != null) {
                // An object without "key" skips straight to the HaveNewMsgEvent step; "value" must
                // be a JSON string, because it is cast to String.
                if (jo.has("key")) {
                    int key = jo.getInt("key");
                    String value = (String) jo.get("value");
                    if (key == -1) {//重复登陆被挤
                        // Assumes cached user info exists; the flag sends later notification taps
                        // to login and suppresses HaveNewMsgEvent below.
                        DbCacheManager.getInstance().getUserInfo().setIsLoginOnOtherDevice(true);
                        // The NIM logout and alias clearing are posted to the main thread; the
                        // empty alias is skipped by AliasManager if the last alias was already
                        // empty.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                NIMClient.getService(AuthService.class).logout();
                                AliasManager tempManager = new AliasManager(context);
                                tempManager.setAlias("");
                            }
                        });
                        // The UI is told through a LoginEvent only when the screen is on and the
                        // app's own activity is on top; otherwise the kick is only logged.
                        if (SystemUtils.isScreenOff(context) || !SystemUtils.isTopActivityStartsWith(context, context.getApplicationContext().getPackageName())) {
                            LogUtils.logError("锁屏或者没有在运行-->被挤了");
                        } else {
                            LoginEvent loginEvent=new LoginEvent();
                            loginEvent.setStatus(1);
                            EventBus.getDefault().post(loginEvent);
                            LogUtils.logError("运行中-->被挤了");
                        }
                    } else if (key == 53) {
                        // "code" and "extend1" must also be strings; the PaySuccessEvent is posted
                        // before the text is queued for speech.
                        String userId = (String) jo.get("code");
                        String claimAmount = (String) jo.get("extend1");
                        EventBus.getDefault().post(new PaySuccessEvent(userId, claimAmount));
                        enqueueNotifyMessage(value);
                    } else if (key == 45) {
                        enqueueNotifyMessage(value);
                    } else if (key == 54) {
                        enqueueNotifyMessage(value);
                    } else if (key == 55) {
                        enqueueNotifyMessage(value);
                    } else if (key == 72) {
                        // Keys 45, 54, 55 and 72 only queue the text; any other key queues nothing
                        // but still reaches the HaveNewMsgEvent step.
                        enqueueNotifyMessage(value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try even when parsing failed, and is skipped when there is no cached user
        // or the user is flagged as signed in elsewhere.
        if (DbCacheManager.getInstance().getUserInfo() != null && !DbCacheManager.getInstance().getUserInfo().getIsLoginOnOtherDevice()) {
            EventBus.getDefault().post(new HaveNewMsgEvent());
        }
    }

    /**
     * 缓存推送语音
     */
    private void enqueueNotifyMessage(String value) {
        // The text to be spoken is stored through setDate and read back through getDate.
        NotifyDataEntity entity = new NotifyDataEntity();
        entity.setDate(value);
        DbCacheManager.getInstance().saveNotifyData(entity);
        List<NotifyDataEntity> mValues = DbCacheManager.getInstance().getNotifyDataList();//获取所有的缓存数据
        LogUtils.logInfo("mValues.size()-->" + mValues.size());
        LogUtils.logInfo("是否在播放-->" + speechPlayer.isSpeaking());
        // When busy, the saved entry stays in the table for the completion callback to pick up
        // later.
        if (!speechPlayer.isSpeaking()) {//没有在播放
            // Both branches speak the same thing when the list has one entry, since that entry is
            // the one just saved; with three entries, the one at index 2 is spoken.
            if (mValues.size() == 1) {
                currentMessageId = mValues.get(mValues.size() - 1).getId();
                speechPlayer.startSpeaking(value);
            } else {
                currentMessageId = mValues.get(mValues.size() - 1).getId();
                speechPlayer.startSpeaking(mValues.get(mValues.size() - 1).getDate());
            }
            // The spoken entry is fetched by id and deleted, so a text started here is not picked
            // up again by the callback.
            NotifyDataEntity notifyDataEntity = DbCacheManager.getInstance().getNotifyData(currentMessageId);
            DbCacheManager.getInstance().deleteNotifyData(notifyDataEntity);//删除播放的值
        }
    }

    private VoicePlayer speechPlayer;//讯飞语音播报类
    /**
     * Id of the entry most recently started, shared by enqueueNotifyMessage and the completion
     * callback.
     */
    private long currentMessageId;

    /**
     * 注册播放语音回调
     */
    private void registerPlayCallback() {
        if (speechPlayer != null) {
            speechPlayer.setCallback(new VoicePlayer.CompletionCallback() {
                @Override
                public void onSpeakFinished(SpeechError error, String values) {
                    // A non-empty values is only logged; draining the table continues only when
                    // the player reports an empty values.
                    if (!TextUtils.isEmpty(values)) {
                        LogUtils.logInfo("内部values播放完成-->");
                    } else {
                        // Takes the last entry in the list, speaks it and deletes it, so each
                        // completion starts one more text until the table is empty.
                        if (!CommonHelper.isCollectionEmpty(DbCacheManager.getInstance().getNotifyDataList())) {//缓存池还有值
                            List<NotifyDataEntity> mValues = DbCacheManager.getInstance().getNotifyDataList();
                            if (!CommonHelper.isCollectionEmpty(mValues)) {
                                LogUtils.logInfo("mValuesLast-->" + mValues.size());
                                currentMessageId = mValues.get(mValues.size() - 1).getId();
                                speechPlayer.startSpeaking(mValues.get(mValues.size() - 1).getDate());
                                NotifyDataEntity notifyDataEntity = DbCacheManager.getInstance().getNotifyData(currentMessageId);
                                // getDate is called on the fetched row, so the lookup by
                                // currentMessageId must find the entry read just above.
                                LogUtils.logInfo("messageId-->" + currentMessageId + "\r\n" + "value-->" + notifyDataEntity.getDate());
                                DbCacheManager.getInstance().deleteNotifyData(notifyDataEntity);
                            }

                        }


                    }
                }
            });
        }
    }

    private static final int MSG_RESUME_PUSH = 1;
    private static int resumePushDelayMs = 5000;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the receiver; each
     * MSG_RESUME_PUSH re-posts itself before resuming, so once sent it repeats every
     * resumePushDelayMs (5000 ms) until removed.
     */
    Handler resumePushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESUME_PUSH:
                    LogUtils.logError(TAG, "handler jpush connect");
                    resumePushHandler.sendEmptyMessageDelayed(
                            MSG_RESUME_PUSH, resumePushDelayMs );
                    JPushInterface.resumePush(appContext);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The notification id and connection flag use the typed getters because getString would not
     * return their int and boolean values; EXTRA_EXTRA is expanded into one line per JSON key.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.logError(TAG, "This message has no Extra data");
                    // An empty extra adds nothing to the output, only a separate log line.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A non-JSON extra is reported once and its key is left out of the output.
                    LogUtils.logError(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public static class AliasManager {
        /**
         * Static, so the duplicate check spans every AliasManager instance, including the
         * temporary one made in the kick flow.
         */
        private static String lastAlias;
        private Context context;
        private static final int MSG_SET_ALIAS = 1001;
        private String TAG = "JPush";
        public AliasManager(Context context) {
            this.context = context;
        }

        public void setAliasForCurrentUser() {
            UserInfoEntity userInfo = DbCacheManager.getInstance().getUserInfo();
            // Nothing is set for a missing, logged-out or token-less user.
            if (userInfo == null || !userInfo.getIsLogin() || TextUtils.isEmpty(userInfo.getToken()))
                return;
            // The token must have at least six characters; for user id "42" and token "abcdef99"
            // the alias is "42abcdef".
            String alias = userInfo.getUserId() + userInfo.getToken().substring(0, 6);
            setAlias(alias);
            // the alias contains part of the token, so only the user id is logged
            LogUtils.logError(TAG, "Set alias for user " + userInfo.getUserId());
        }

        public void setAlias(String alias) {
            // A repeat of the last alias is dropped; lastAlias is updated when the request is
            // queued, before JPush reports a result.
            if (FormatUtils.isEqual(lastAlias, alias))
                return;
            aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias));
            lastAlias = alias;
        }

        /**
         * Code 0 is logged as success, 6002 re-queues the same alias after 60000 ms, and any other
         * code is only logged; every outcome is also shown through FormatUtils.showMessage.
         */
        private final TagAliasCallback aliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                String logs;
                switch (code) {
                    case 0:
                        logs = "Set tag and alias success";
                        LogUtils.logError(TAG, logs);
                        break;
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                        LogUtils.logError(TAG, logs);
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                        break;
                    default:
                        logs = "Failed with errorCode = " + code;
                        LogUtils.logError(TAG, logs);
                        break;
                }
                FormatUtils.showMessage(logs);
            }
        };

        /**
         * Bound to the Looper of the thread that constructs the AliasManager, so that thread must
         * have one.
         */
        private final Handler aliasHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        LogUtils.logError(TAG, "Set alias in handler.");
                        // msg.obj carries the alias passed to setAlias, and null is passed for
                        // tags.
                        JPushInterface.setAliasAndTags(context, (String) msg.obj, null, aliasCallback);
                        break;
                    default:
                        LogUtils.logError(TAG, "Unhandled msg - " + msg.what);
                }
            }
        };
    }
}
