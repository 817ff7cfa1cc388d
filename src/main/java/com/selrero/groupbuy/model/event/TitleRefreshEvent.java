package com.selrero.groupbuy.model.event;

/**
 * Description: 回到正文页，刷新标题
 */
public class TitleRefreshEvent {
}
