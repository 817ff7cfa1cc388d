/*
 * Holds the action type string carried by a push message.
 */
package com.selrero.groupbuy.model.bean;

/**
 * 推送附带的动作
 */
public class PushActionBean {
    /**
     * 10086：强制下线
     */
    private String actionType;

    public String getActionType() {
        return actionType;
    }
}
