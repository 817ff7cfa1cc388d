// Stand-in for NetEase NIM's StatusCode (the served basesdk 3.2.0 is too old for the app): the login status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED
}
