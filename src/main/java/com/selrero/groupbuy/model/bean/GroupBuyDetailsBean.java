package com.selrero.groupbuy.model.bean;

/**
 * 团购详情（编辑团购时由服务器返回）
 */
public class GroupBuyDetailsBean extends GroupBuyBean {
}
