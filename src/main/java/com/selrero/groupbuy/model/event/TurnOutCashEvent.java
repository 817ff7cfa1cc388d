/*
 * Immutable event for one transfer: both fields are final and set only by the constructor.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 收益已转出
 */
public class TurnOutCashEvent {
    /**
     * 收益类型
     */
    public final int type;
    /**
     * 转出金额
     */
    public final long amount;

    public TurnOutCashEvent(int type, long amount) {
        this.type = type;
        this.amount = amount;
    }
}
