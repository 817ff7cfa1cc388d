// Stand-in for iFlytek's SpeechError (com.iflytek.cloud is not served): the error a speech call ends with.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
