/*
 * Mutable pair of an integer code and a text message, both changeable through setters after
 * construction.
 */
package com.selrero.groupbuy.model.event;

public class CodeAndMessage {
    private int code;
    private String message;

    public CodeAndMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Code-only form, so the message stays null until setMessage is called.
     */
    public CodeAndMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
