package com.selrero.groupbuy.model.event;

/**
 * Description: 店铺类型已改变
 */
public class ShopTypeEvent {
}
