// Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud is not served; the speech service is not rebuilt):
// createUtility keeps the app's settings ("key=value,key=value", e.g. "appid=..."), which the synthesizer needs.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

    private static SpeechUtility utility;
    private final Map<String, String> params = new HashMap<>();

    private SpeechUtility(String params) {
        if (params != null)
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return params.get(key);
    }
}
