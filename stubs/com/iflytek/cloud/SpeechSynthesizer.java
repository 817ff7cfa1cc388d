// Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud is not served; no speech engine here). Speaking a text
// takes the time it would take at the set "speed" (0-100, default 50: 4 characters a second), then reports completion
// (stopSpeaking drops it) through the SynthesizerListener on the main thread. Without SpeechUtility.createUtility
// (with an appid) a call completes at once with error 21001.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INIT = 21001;
    public static final int ERROR_EMPTY_TEXT = 20009;

    private static SpeechSynthesizer synthesizer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean speaking;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) synthesizer = new SpeechSynthesizer();
        return synthesizer;
    }

    private static boolean utilityReady() {
        SpeechUtility utility = SpeechUtility.getUtility();
        return utility != null && utility.getParameter("appid") != null;
    }

    /** Keeps a setting; a null value removes it. */
    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    /** Starts speaking text, ending any text still being spoken; returns 0 or the error also sent to onCompleted. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        final int error = !utilityReady() ? ERROR_NOT_INIT : text == null || text.isEmpty() ? ERROR_EMPTY_TEXT : SUCCESS;
        speaking = true;
        if (error != SUCCESS) {
            finish(listener, new SpeechError(error == ERROR_NOT_INIT ? "SpeechUtility is not created" : "text is empty"), 0);
            return error;
        }
        int speed = 50;
        try {
            speed = Math.max(1, Math.min(100, Integer.parseInt(params.containsKey("speed") ? params.get("speed") : "50")));
        } catch (NumberFormatException ignored) {
        }
        finish(listener, null, text.length() * 250L * 50 / speed);
        return SUCCESS;
    }

    private void finish(final SynthesizerListener listener, final SpeechError error, long delay) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                if (listener != null) listener.onCompleted(error);
            }
        }, this, SystemClock.uptimeMillis() + delay);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Ends the text being spoken; its listener hears nothing more. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(this);
        speaking = false;
    }
}
