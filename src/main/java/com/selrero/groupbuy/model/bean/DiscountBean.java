/*
 * Carries a shop's discount settings: discount and cash as strings, and three int statuses for
 * weixin, alipay and cash payment.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class DiscountBean extends BaseResponseBean {


    /**
     * list : {"shop_id":1,"discount":"9.9","cash":"999","weixin_status":1,"alipay_status":1,"cash_status":1}
     */

    public ListBean list;
    //折扣数据，现金数据
    public static class ListBean {
        /**
         * shop_id : 1
         * discount : 9.9
         * cash : 999
         * weixin_status : 1
         * alipay_status : 1
         * cash_status : 1
         */

        public String shop_id;
        /**
         * discount is text such as the sample "9.9" and must be parsed before any price
         * calculation.
         */
        public String discount;
        public String cash;
        public int weixin_status;
        public int alipay_status;
        public int cash_status;
    }
}
