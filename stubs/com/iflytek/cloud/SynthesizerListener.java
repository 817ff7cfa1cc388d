// Stand-in for iFlytek's SynthesizerListener (com.iflytek.cloud is not served): completion of one startSpeaking call,
// reported on the main thread.
package com.iflytek.cloud;

public interface SynthesizerListener {
    /** error is null when the text was spoken to its end. */
    void onCompleted(SpeechError error);
}
