package com.selrero.groupbuy.model.event;

/**
 * Description: 店铺认证类型已选择
 */
public class AuthenticateShopEvent {
}
