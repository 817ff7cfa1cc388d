/*
 * Carries one fragment index to OperatingDataActivity.getChangeFragmentEvent on the main thread;
 * the no-argument constructor leaves the index at 0.
 */
package com.selrero.groupbuy.model.event;

public class ChangeFragmentEvent {
    private
    int fragmentIndex;

    public ChangeFragmentEvent() {

    }

    public ChangeFragmentEvent(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }
}
