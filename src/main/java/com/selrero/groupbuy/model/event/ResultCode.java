/*
 * Pairs an integer code with a message, both in public fields.
 */
package com.selrero.groupbuy.model.event;

public class ResultCode {

    public int code;
    public String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
