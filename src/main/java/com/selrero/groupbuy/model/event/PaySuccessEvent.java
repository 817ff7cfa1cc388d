/*
 * Public orderId and payType, both null after the no-argument constructor; delivered to
 * AlipayCodeActivity, WechatCodeActivity and PayActivity.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 支付成功事件Event
 */

public class PaySuccessEvent {
    public String orderId;
    public String payType;


    public PaySuccessEvent() {

    }

    public PaySuccessEvent(String orderId, String payType) {
        this.orderId = orderId;
        this.payType = payType;
    }
}
