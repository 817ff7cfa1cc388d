package com.selrero.groupbuy.nim;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM (NetEase NIM) account of this device: the one in use, and the last one that logged in,
 * kept in preferences.
 */
public class ImAccountHelper {
    private static final String PREFS = "nim_account";
    private static final String KEY_ACCOUNT = "last_login_account";
    private static Context context;
    private static String account;

    public static void init(Application application) {
        context = application;
    }

    /** The account the IM login uses. */
    public static void setAccount(String account) {
        ImAccountHelper.account = account;
    }

    /** Called after an IM login: uses the account and remembers it as the last one logged in. */
    public static void loginAccount(String account) {
        setAccount(account);
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            preferences.edit().putString(KEY_ACCOUNT, account).apply();
        }
    }
}
