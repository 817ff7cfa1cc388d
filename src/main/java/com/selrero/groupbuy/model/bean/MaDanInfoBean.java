/*
 * Response whose list field holds one ListBean object rather than a collection, carrying shop,
 * price, order, payment and settlement fields.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class MaDanInfoBean extends BaseResponseBean {

    public ListBean list;




    /**
     * Most values arrive as strings; only rate and discount are parsed as floats.
     */
    public static class ListBean {
        public String shop_name;
        public String name;
        public String price;
        public String discount_price;
        public String first_discount;
        public String total_price;
        public String order_num;
        public String pay_time;
        public String rate_price;
        public float rate;
        public String settlement_interval;
        public String accounted_time;
        public String return_cash;
        public String pay_name;
        public String user_phone;

        public float discount;
    }
}
