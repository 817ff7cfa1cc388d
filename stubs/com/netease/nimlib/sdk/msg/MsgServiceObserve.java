// Stand-in for NetEase NIM's MsgServiceObserve (the served basesdk 3.2.0 is too old for the app); NIMClient.getService
// gives the local implementation.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    /** register true adds the observer of incoming messages, false removes it. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
