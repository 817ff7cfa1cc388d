package com.selrero.groupbuy.model.event;

/**
 * Description: 银行卡绑定完成
 */
public class BankFinishEvent {
}
