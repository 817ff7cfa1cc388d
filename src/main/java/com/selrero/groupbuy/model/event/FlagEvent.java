/*
 * Two booleans, both false until set, whose setters return this so one expression builds the
 * event: new FlagEvent().setSecond(true) leaves first false. ManageAccountActivity and
 * ManageAccountSafeActivity receive it.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 两个布尔标志
 */

public class FlagEvent {
    private boolean first;
    private boolean second;

    public boolean isFirst() {
        return first;
    }

    public FlagEvent setFirst(boolean first) {
        this.first = first;
        return this;
    }

    public boolean isSecond() {
        return second;
    }

    public FlagEvent setSecond(boolean second) {
        this.second = second;
        return this;
    }
}
