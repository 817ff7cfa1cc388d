// Stand-in for NetEase NIM's AuthService (the served basesdk 3.2.0 is too old for the app); NIMClient.getService gives
// the local implementation.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

public interface AuthService {
    /** Logs in; the callback hears on the main thread (onFailed(302) for an empty account or token). */
    void login(LoginInfo info, RequestCallback<LoginInfo> callback);

    void logout();
}
