// Stand-in for NetEase NIM's uinfo.model.UserInfo (the served basesdk 3.2.0 lacks it).
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();

    String getAvatar();
}
