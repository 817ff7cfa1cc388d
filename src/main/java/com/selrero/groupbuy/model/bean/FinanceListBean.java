/*
 * Finance summary: list carries sum and today amounts, settlement_interval and shop_value as
 * strings, plus a financial_list of entries.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class FinanceListBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean {

        public String sum_financial;
        public String today_financial;
        public String settlement_interval;
        public String shop_value;
        public List<FinancialListBean> financial_list;

        /**
         * Each entry has an int consumeID and order_type, with note, fees, time and title kept as
         * strings.
         */
        public static class FinancialListBean  {

            public int consumeID;
            public String note;
            public String fees;
            public String time;
            public String title;
            public int order_type;
        }
    }


}
