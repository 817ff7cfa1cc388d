/*
 * Holds an int status, 0 until set; BaseActivity handles it twice, at priorities 2 and 1.
 */
package com.selrero.groupbuy.model.event;

public class LoginEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
