package com.selrero.groupbuy.nim.helper;

import com.selrero.groupbuy.model.event.HaveNewMsgEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Listens for incoming IM messages and posts a HaveNewMsgEvent, so screens refresh their unread
 * counts.
 */
public class NimSessionHelper {
    private static final NimSessionHelper instance = new NimSessionHelper();

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            EventBus.getDefault().post(new HaveNewMsgEvent());
        }
    };

    public static NimSessionHelper getInstance() {
        return instance;
    }

    /** true registers the observers, false removes them. */
    public void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }
}
