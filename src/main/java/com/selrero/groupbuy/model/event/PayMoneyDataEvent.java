/*
 * Wraps one PayMoneyBean.ListBean.DataBeanX for PayMoneyChartFragment.payMoneyDataEvent on the
 * main thread; the setter can swap the data after construction.
 */
package com.selrero.groupbuy.model.event;

import com.selrero.groupbuy.model.bean.PayMoneyBean;

public class PayMoneyDataEvent {
    private PayMoneyBean.ListBean.DataBeanX data;

    public PayMoneyDataEvent(PayMoneyBean.ListBean.DataBeanX data) {
        this.data = data;
    }

    public PayMoneyBean.ListBean.DataBeanX getData() {
        return data;
    }

    public void setData(PayMoneyBean.ListBean.DataBeanX data) {
        this.data = data;
    }
}
