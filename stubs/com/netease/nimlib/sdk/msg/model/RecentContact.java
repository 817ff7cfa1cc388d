// Stand-in for NetEase NIM's RecentContact (the served basesdk 3.2.0 is too old for the app): a session and its last
// message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** The text of the last message ("" when none). */
    String getContent();

    int getUnreadCount();

    long getTime();
}
