package com.selrero.groupbuy.model.event;

/**
 * Description: 认证流程结束，返回
 */
public class BackActivityEvent {
}
