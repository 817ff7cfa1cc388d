package com.selrero.groupbuy.model.event;

/**
 * Description: 回到首页
 */
public class EnterHomeEvent {
}
