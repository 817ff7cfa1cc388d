// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush is not served; the push service is not rebuilt). Keeps the
// push state locally: started by init and stopped/resumed flags; setAliasAndTags only checks the alias (nothing here
// pushes by alias or tag, so neither is kept). The action and extra names are those of the broadcasts JPush sends (the
// manifest's receiver filters on them).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static final int ERROR_ALIAS_INVALID = 6003;
    private static boolean debug;
    private static boolean initialized;
    private static boolean stopped;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        initialized = true;
        stopped = false;
        if (debug) Log.d(TAG, "init " + context.getPackageName());
    }

    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    public static void resumePush(Context context) {
        if (initialized) stopped = false;
    }

    /**
     * Checks the alias (null or at most 40 bytes of letters, digits, _ or CJK) and answers on the main thread: 0 when
     * it is valid, 6003 when it is not.
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags, final TagAliasCallback callback) {
        final int code = newAlias != null && (newAlias.getBytes(Charset.forName("UTF-8")).length > 40 || !newAlias.matches("[\\w\\u4e00-\\u9fa5]*"))
                ? ERROR_ALIAS_INVALID : 0;
        if (debug) Log.d(TAG, "setAliasAndTags " + newAlias + " -> " + code);
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, newAlias, newTags);
            }
        });
    }
}
