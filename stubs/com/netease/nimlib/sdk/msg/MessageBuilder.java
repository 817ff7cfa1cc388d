// Stand-in for NetEase NIM's MessageBuilder (the served basesdk 3.2.0 is too old for the app): makes a text message,
// stamped with the current time.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(final String sessionId, final SessionTypeEnum sessionType, final String text) {
        final long time = System.currentTimeMillis();
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return sessionType;
            }

            @Override
            public String getContent() {
                return text;
            }

            @Override
            public long getTime() {
                return time;
            }
        };
    }
}
