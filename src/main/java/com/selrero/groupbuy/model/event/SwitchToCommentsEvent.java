package com.selrero.groupbuy.model.event;

/**
 * Description: 切换到评论页
 */
public class SwitchToCommentsEvent {
}
