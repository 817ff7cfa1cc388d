/*
 * Visibility boolean fixed at construction and read only through getVisible.
 */
package com.selrero.groupbuy.model.event;

/**
 * 通用标记类型,指示某个视图是否在界面中显示
 */
public class VisibilityFlag {
    public VisibilityFlag(boolean visible) {
        this.visible = visible;
    }

    private boolean visible;

    public boolean getVisible() {
        return visible;
    }
}
