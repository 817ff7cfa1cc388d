package com.selrero.groupbuy.model.event;

/**
 * Description: 供货商入驻申请已提交
 */
public class SupplyShopFinishEvent {
}
