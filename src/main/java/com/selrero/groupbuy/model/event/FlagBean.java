/*
 * Mutable boolean flag, exposed both as a public field and through accessors.
 */
package com.selrero.groupbuy.model.event;

/**
 * 带标记的消息类型
 */
public class FlagBean {
    public boolean flag;


    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
