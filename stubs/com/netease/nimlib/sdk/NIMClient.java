// Stand-in for NetEase NIM's NIMClient (the served basesdk 3.2.0 is too old for the app; the IM service is not rebuilt).
// Keeps the IM state locally: the options given to init, the login status and account (init with a LoginInfo logs that
// account in, as the SDK's auto-login does), the known sessions with their last message and unread count, the chat
// now open, and the observers of incoming messages. With no IM server, receiveMessages is where messages arrive.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static final int CODE_BAD_ACCOUNT = 302;
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL = "nim_message";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;
    private static SDKOptions options;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static boolean notificationOn;
    private static String chattingKey;
    private static final Map<String, Contact> contacts = new LinkedHashMap<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();

    private static class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String content = "";
        int unreadCount;
        long time;

        Contact(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        public String getContactId() {
            return contactId;
        }

        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        public String getContent() {
            return content;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public long getTime() {
            return time;
        }
    }

    private static synchronized Contact contact(String id, SessionTypeEnum type) {
        Contact contact = contacts.get(type + ":" + id);
        if (contact == null) contacts.put(type + ":" + id, contact = new Contact(id, type));
        return contact;
    }

    private static final AuthService authService = new AuthService() {
        @Override
        public void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
            final boolean valid = logIn(info);
            if (callback != null) handler.post(new Runnable() {
                @Override
                public void run() {
                    if (valid) callback.onSuccess(info);
                    else callback.onFailed(CODE_BAD_ACCOUNT);
                }
            });
        }

        @Override
        public void logout() {
            account = null;
            status = StatusCode.UNLOGIN;
        }
    };

    private static final MsgService msgService = new MsgService() {
        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            for (RecentContact contact : queryRecentContactsBlock()) total += contact.getUnreadCount();
            return total;
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> list;
            synchronized (NIMClient.class) {
                list = new ArrayList<RecentContact>(contacts.values());
            }
            Collections.sort(list, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            return list;
        }

        @Override
        public void setChattingAccount(String id, SessionTypeEnum type) {
            if (id == null) {
                chattingKey = null;
                return;
            }
            Contact contact = contact(id, type);
            contact.unreadCount = 0;
            if (contact.time == 0) contact.time = System.currentTimeMillis();
            chattingKey = type + ":" + id;
        }
    };

    private static final MsgServiceObserve msgServiceObserve = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            synchronized (receiveObservers) {
                receiveObservers.remove(observer);
                if (register) receiveObservers.add(observer);
            }
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NIMClient.options = options;
        logIn(info);
    }

    /** Logs the account in when it has an account and a token; returns whether it did. */
    private static boolean logIn(LoginInfo info) {
        // Any non-empty account and token log in here, and the token is never checked; the real
        // SDK has its IM server verify the account and token, so a wrong token that fails there
        // still succeeds in this stub.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) return false;
        account = info.getAccount();
        status = StatusCode.LOGINED;
        return true;
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) return clazz.cast(authService);
        if (clazz == MsgService.class) return clazz.cast(msgService);
        if (clazz == MsgServiceObserve.class) return clazz.cast(msgServiceObserve);
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return account;
    }

    /** The options given to init, or null before init. */
    public static SDKOptions getOptions() {
        return options;
    }

    /** Whether new messages are announced in the status bar (with the options' StatusBarNotificationConfig). */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /**
     * Stand-in entry for messages the IM server pushes: updates each session's last message and unread count (not for
     * the chat now open), announces them in the status bar when notification is on, and tells the observers of
     * incoming messages on the main thread.
     */
    public static void receiveMessages(final List<IMMessage> messages) {
        for (IMMessage message : messages) {
            Contact contact = contact(message.getSessionId(), message.getSessionType());
            contact.content = message.getContent() == null ? "" : message.getContent();
            contact.time = message.getTime();
            if (!(message.getSessionType() + ":" + message.getSessionId()).equals(chattingKey)) contact.unreadCount++;
        }
        if (notificationOn && !messages.isEmpty()) notify(messages);
        final List<Observer<List<IMMessage>>> observers;
        synchronized (receiveObservers) {
            observers = new ArrayList<>(receiveObservers);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<IMMessage>> observer : observers) observer.onEvent(messages);
            }
        });
    }

    /** Announces the last message; tapping opens the config's entrance with the messages as NOTIFY_CONTENT. */
    private static void notify(List<IMMessage> messages) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (config == null || context == null) return;
        IMMessage last = messages.get(messages.size() - 1);
        String title = options.userInfoProvider == null ? last.getSessionId()
                : options.userInfoProvider.getDisplayNameForMessageNotifier(last.getSessionId(), last.getSessionId(), last.getSessionType());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(config.notificationSmallIconId)
                .setContentTitle(title)
                .setContentText(last.getContent())
                .setLights(config.ledARGB, config.ledOnMs, config.ledOffMs)
                .setAutoCancel(true);
        if (config.notificationSound != null) builder.setSound(Uri.parse(config.notificationSound));
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(context, config.notificationEntrance)
                    .putExtra(NOTIFY_CONTENT, new ArrayList<>(messages))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        manager.notify(CHANNEL, 0, notification);
    }
}
