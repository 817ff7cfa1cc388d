// Stand-in for NetEase NIM's IMMessage (the served basesdk 3.2.0 is too old for the app): a message, as carried in a
// notification intent.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getContent();

    long getTime();
}
