package com.selrero.groupbuy.model.event;

/**
 * Description: 关闭团购管理页
 */
public class FinishTuanGouEvent {
}
