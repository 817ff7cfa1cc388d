// Stand-in for NetEase NIM's MsgService (the served basesdk 3.2.0 is too old for the app); NIMClient.getService gives
// the local implementation.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    int getTotalUnreadCount();

    /** The sessions known locally, newest first. */
    List<RecentContact> queryRecentContactsBlock();

    /** The session now open in a chat: its messages count as read (null: none open). */
    void setChattingAccount(String account, SessionTypeEnum sessionType);
}
