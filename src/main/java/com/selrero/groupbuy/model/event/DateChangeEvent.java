/*
 * Carries one int date to the receiverChangeDate handlers of OperatingDataFragment,
 * OperatingDataFragment1 and OperatingDataFragment2; the no-argument constructor leaves it 0.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 日期改变通知
 */

public class DateChangeEvent {
    private int date;

    public DateChangeEvent() {

    }

    public DateChangeEvent(int data) {
        this.date = data;
    }


    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
