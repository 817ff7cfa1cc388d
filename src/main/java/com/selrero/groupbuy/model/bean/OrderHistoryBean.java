/*
 * Response model for code consumption history. A ListBean carries string totals, an int count and
 * a result list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class OrderHistoryBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String total_code;
        public String total_sell;
        public int count;
        public List<ResultBean> result;

        /**
         * One consumed code. Every field except tuan_type arrives as a String, so any arithmetic
         * on prices or points needs parsing by the caller.
         */
        public static class ResultBean {

            public String code;
            public String used_time;
            public String tuan_id;
            public String price;
            public String consumeID;
            public String tuan_price;
            public String shop_id;
            public String real_integral;
            public String code_id;
            public String title;
            public int tuan_type;

        }
    }
}
