package com.selrero.groupbuy.model.event;

/**
 * Description:
 * 有新消息
 */

public class HaveNewMsgEvent {
}
