/*
 * Response model for payment records. It holds an order count and two money totals at the top
 * level, and each ListBean describes one paid order with its prices, discount, phone and
 * consumeID.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class PayRecordBean extends BaseResponseBean{

    public int orders_num;
    public String real_money;
    public String total_money;
    public List<ListBean> list;

    public static class ListBean {

        public String order_id;
        public String pay_time;
        public String price;
        public String phone;
        public String order_num;
        public String total_price;
        public String discount;
        public String consumeID;
    }
}
