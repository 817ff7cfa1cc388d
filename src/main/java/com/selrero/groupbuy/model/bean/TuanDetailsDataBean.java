/*
 * Holds one set of statistics under list. The statistics are code money, indent and check money,
 * each with a total and max, min and average strings. The set also has conversion, percent, view
 * and price data, and a per-date info list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class TuanDetailsDataBean extends BaseResponseBean {

    public ListBean list;

    /**
     * The code_money, indent and check_money groups each follow the same four-field pattern:
     * value, _max, _min and _avg.
     */
    public static class ListBean {
        public String code_money;
        public String code_money_max;
        public String code_money_min;
        public String code_money_avg;

        public String indent;
        public String indent_max;
        public String indent_min;
        public String indent_avg;

        public String tuan_conversion;
        public String percent;
        public String view;

        public String check_money;
        public String check_money_max;
        public String check_money_min;
        public String check_money_avg;
        public String check_amount;
        public int type;
        public String tuan_price;
        public String price;
        public String title;

        public int today;
        /**
         * Each InfoBean repeats code_money, indent and check_money for a single date string.
         */
        public List<InfoBean> info;

        public static class InfoBean {
            public String date;
            public String code_money;
            public String indent;
            public String check_money;
        }
    }
}
