// Stand-in for NetEase NIM's RequestCallback (the served basesdk 3.2.0 is too old for the app): the answer to a request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
