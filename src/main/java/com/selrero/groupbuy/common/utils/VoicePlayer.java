package com.selrero.groupbuy.common.utils;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Reads texts aloud through the iFlytek synthesizer (one per process) and tells the callback when
 * a text has been spoken.
 */
public class VoicePlayer {
    private final SpeechSynthesizer synthesizer;
    private CompletionCallback callback;

    public VoicePlayer(Context context) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("speed", "50");
        synthesizer.setParameter("volume", "80");
    }

    public void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    public boolean isSpeaking() {
        return synthesizer.isSpeaking();
    }

    /** Speaks the text, ending any text still being spoken. */
    public void startSpeaking(String text) {
        synthesizer.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onCompleted(SpeechError error) {
                if (error != null) LogUtils.logError(error.getErrorDescription());
                if (callback != null) callback.onSpeakFinished(error, "");
            }
        });
    }

    public interface CompletionCallback {
        /** values is empty when a queued text has been spoken to its end (or failed). */
        void onSpeakFinished(SpeechError error, String values);
    }
}
