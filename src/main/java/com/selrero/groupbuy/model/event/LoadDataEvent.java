/*
 * Bundles an int code, a response bean and a StatusInfo callback for StatusLayoutController and
 * BaseFragment, which receive it on the main thread. Setters return this so the event is built in
 * one chain: new LoadDataEvent().setCode(CODE_TWO).setResponse(r) gives code 2 and leaves the
 * callback null.
 */
package com.selrero.groupbuy.model.event;

import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;

public class LoadDataEvent {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;


    /**
     * Starts at 0, which matches none of the CODE_ constants until setCode runs.
     */
    private int code;

    private BaseResponseBean response;

    private StatusInfo callback;

    public int getCode() {
        return code;
    }

    public LoadDataEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public BaseResponseBean getResponse() {
        return response;
    }

    public LoadDataEvent setResponse(BaseResponseBean response) {
        this.response = response;
        return this;
    }

    public StatusInfo getCallback() {
        return callback;
    }

    public LoadDataEvent setCallback(StatusInfo callback) {
        this.callback = callback;
        return this;
    }
}
