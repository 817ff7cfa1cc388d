/*
 * Holds one order record under list. Its order number, times, prices, rate, code, shop and tuan
 * names, and user phone are all kept as strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class TuanGoBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String order_num;
        public String name;
        public String crate_time;
        public String pay_time;
        public String num;
        /**
         * Every price, amount and time field here is a String. Any arithmetic on them must parse
         * them first.
         */
        public String price;
        public String discount_price;
        public String settlement_interval;
        public String rate_price;
        public String total_price;
        public String all_price;
        public String pay_price;
        public String pay_name;
        public String integral;
        public String return_cash;
        public String accounted_time;
        public String code;
        public String shop_name;
        public String tuan_name;
        public String user_phone;
        public String rate;
    }
}
