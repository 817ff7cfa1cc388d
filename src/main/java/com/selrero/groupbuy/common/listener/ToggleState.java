/*
 * Mutable holder for one boolean enabled flag, false until set.
 */
package com.selrero.groupbuy.common.listener;

public class ToggleState {
    
    private boolean enabled;
    
    public boolean getEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
