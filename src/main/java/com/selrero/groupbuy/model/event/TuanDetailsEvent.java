/*
 * Wraps one TuanDetailsDataBean; its three trend-fragment subscribers are sticky, so the last one
 * sent with postSticky reaches each as it registers.
 */
package com.selrero.groupbuy.model.event;

import com.selrero.groupbuy.model.bean.TuanDetailsDataBean;

public class TuanDetailsEvent {

    private TuanDetailsDataBean details;

    public TuanDetailsEvent(TuanDetailsDataBean details) {
        this.details = details;
    }

    public TuanDetailsDataBean getDetails() {
        return details;
    }

    public void setDetails(TuanDetailsDataBean details) {
        this.details = details;
    }
}
