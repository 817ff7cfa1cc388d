package com.selrero.groupbuy.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selrero.groupbuy.app.AppConstants;

/**
 * The app's shared preferences. init must run (in the application) before the other methods.
 */
public class PreferenceStore {
    private static final String NAME = "groupbuy_prefs";
    private static final String KEY_CHANNEL = "channel";
    private static final PreferenceStore instance = new PreferenceStore();
    private SharedPreferences preferences;

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void init(Application application) {
        preferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Seconds to add to the device clock to get the server's; 0 until one is stored. */
    public long getTime() {
        return preferences.getLong(AppConstants.KEY_TIME, 0L);
    }

    /** The channel saveChannel stored; null until then (before the guide was seen). */
    public String getChannel() {
        return preferences.getString(KEY_CHANNEL, null);
    }

    /** Stores the channel the manifest names (UMENG_CHANNEL) once the guide has been seen. */
    public void saveChannel(Context context) {
        Object channel = AppEnv.getMetaData("UMENG_CHANNEL");
        preferences.edit().putString(KEY_CHANNEL, String.valueOf(channel)).apply();
    }
}
