/*
 * Holds either a string or a string resource id, chosen by the constructor, and the other stays
 * null or 0.
 */
package com.selrero.groupbuy.model.event;

/**
 * 文字或者资源id的对象，该对象只能保存文字与资源中的一种，读取任一值后标记为已读取
 */

public class TextOrResource {

    /**
     * Either getter sets this to true and nothing resets it, so it records whether any value has
     * been read.
     */
    private boolean accessed;
    private String text;
    private int resId = 0;//默认资源不会为0，所以初始化成0就相当于无效资源

    public TextOrResource(String text) {
        this.text = text;
    }

    public TextOrResource(@android.support.annotation.StringRes int resId) {
        this.resId = resId;
    }

    public boolean isAccessed() {
        return accessed;
    }

    public String getText() {
        accessed = true;
        return this.text;
    }

    public int getResId() {
        accessed = true;
        return this.resId;
    }
}
