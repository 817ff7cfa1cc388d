/*
 * Mutable holder for an error code and message; its setters return this, so calls can be chained.
 */
package com.zenrofen.base.api;

public class StatusInfo {
    public static final int codeOne = 429003312;
    public static final int codeTwo = 429003313;
    public static final int codeThree = 429003314;
    public static final int codeFour = 429003315;
    /**
     * Stays zero until setCode is called; the message likewise stays null until it is set.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public StatusInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public StatusInfo setMessage(String message) {
        this.message = message;
        return this;
    }


}
