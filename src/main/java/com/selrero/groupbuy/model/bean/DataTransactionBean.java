/*
 * Transaction data: list carries today, an info section with totals, percentages and per-date
 * order and money rows, and its own list of per-deal rows.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class DataTransactionBean extends BaseResponseBean {


    public ListBeanX list;

    public static class ListBeanX {
        public InfoBeanX info;
        public int today;

        public static class InfoBeanX {
            public String all_indent;
            public String all_shop_money;
            public String all_code_money;
            /**
             * Unlike DataStatisticsBean, these percentages have no "0" default, so they stay null
             * until assigned.
             */
            public String indent_percent;
            public String shop_money_percent;
            public String code_money_percent;



            public List<InfoBean> info;

            public static class InfoBean {
                public String date;
                public String indent;
                public String code_money;
                public String shop_money;
            }
        }

        /**
         * This inner list sits inside the outer list object, so the payload nests list within
         * list; each row gives a deal's prices, order count, code money, percent and check_money
         * as strings.
         */
        public List<ListBean> list;

        public static class ListBean {
            public int type;
            public String tuan_id;
            public String title;
            public String price;
            public String tuan_price;
            public String indent;
            public String code_money;
            public String percent;
            public String check_money;
        }
    }
}
