package com.selrero.groupbuy.model.event;

public class InviteDetailEvent {
    /**
     * Holds no data, so only its type tells instances apart from other objects.
     */
    public InviteDetailEvent() {
    }
}
