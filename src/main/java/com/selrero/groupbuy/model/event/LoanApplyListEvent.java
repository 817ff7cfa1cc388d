/*
 * Data-free type whose only member is an empty public constructor.
 */
package com.selrero.groupbuy.model.event;

public class LoanApplyListEvent {
    public LoanApplyListEvent() {
    }
}
