// Stand-in for NetEase NIM's Observer (the served basesdk 3.2.0 is too old for the app): told of an event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
