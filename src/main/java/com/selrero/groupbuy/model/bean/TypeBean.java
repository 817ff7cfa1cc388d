/*
 * Carries only an int status and a message string.
 */
package com.selrero.groupbuy.model.bean;

public class TypeBean {

    public int status;
    public String msg;
}
