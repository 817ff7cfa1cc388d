/*
 * Boolean set once in the constructor and exposed only through a getter.
 */
package com.selrero.groupbuy.model.event;

/**
 * 通用标记类型,指示某个值是否有效
 */
public class ValidityFlag {
    public ValidityFlag(boolean valid) {
        this.valid = valid;
    }

    private boolean valid;

    public boolean getValid() {
        return valid;
    }
}
