/*
 * Response model for a payment code request: a pay_url, price and order_num in one ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class QRcodeBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String pay_url;
        public String price;
        public String order_num;

    }
}
