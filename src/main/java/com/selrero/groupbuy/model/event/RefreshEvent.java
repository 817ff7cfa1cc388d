/*
 * Public position defaults to 0; received by MyActionFragment.refreshAction on the main thread.
 */
package com.selrero.groupbuy.model.event;

public class RefreshEvent {
    public int position;
}
