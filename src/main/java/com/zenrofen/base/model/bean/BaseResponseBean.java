package com.zenrofen.base.model.bean;

/**
 * Common head of every API answer: status "1" means success; "-1"/"-2" are the offline codes
 * ResponseCallback reacts to. msg carries the server's message.
 */
public class BaseResponseBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStatus() {
        return "1".equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
