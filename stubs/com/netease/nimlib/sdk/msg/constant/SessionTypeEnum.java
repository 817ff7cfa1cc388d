// Stand-in for NetEase NIM's SessionTypeEnum (the served basesdk 3.2.0 is too old for the app).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
