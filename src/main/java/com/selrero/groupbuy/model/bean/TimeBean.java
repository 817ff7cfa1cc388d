/*
 * Carries a long time value together with a status string and a message string.
 */
package com.selrero.groupbuy.model.bean;

public class TimeBean {

    public long time;
    public String status;
    public String msg;
}
