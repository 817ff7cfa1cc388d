package com.selrero.groupbuy.model.event;

/**
 * Description: 银行卡已解绑
 */
public class BankCardUnbindEvent {
}
