package com.selrero.groupbuy.model.event;

/**
 * Description: 切换到正文页
 */
public class SwitchToContentEvent {
}
