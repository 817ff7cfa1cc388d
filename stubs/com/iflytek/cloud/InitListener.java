// Stand-in for iFlytek's InitListener (com.iflytek.cloud is not served): told once a synthesizer is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
