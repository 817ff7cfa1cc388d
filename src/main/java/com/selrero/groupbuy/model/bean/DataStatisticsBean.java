/*
 * Gathers dashboard statistics in one response: list carries today's and overall order and
 * code-money strings plus four sections, for orders and money (info), shop traffic, group-buy
 * traffic and payments (data). Each section pairs totals and percentage strings with a per-date
 * list of rows. All values stay strings, so any arithmetic or charting needs parsing first.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class DataStatisticsBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {
        public String today_indent;
        public String indent;
        public String today_code_money;
        public String code_money;
        public String num;
        public String today;
        public InfoBeanX info;
        public ShopFlowBeanX shop_flow;
        public TuanFlowBeanX tuan_flow;
        public DataBeanX data;

        /**
         * Prints today first, then the scalar strings, then the four sections; the nested classes
         * do not override toString, so each section prints as Object's default class name and hash
         * code, or null when absent.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "today='" + today + '\'' +
                    ", today_indent='" + today_indent + '\'' +
                    ", indent='" + indent + '\'' +
                    ", today_code_money='" + today_code_money + '\'' +
                    ", code_money='" + code_money + '\'' +
                    ", num='" + num + '\'' +
                    ", info=" + info +
                    ", shop_flow=" + shop_flow +
                    ", tuan_flow=" + tuan_flow +
                    ", data=" + data +
                    '}';
        }

        public static class InfoBeanX {

            public String all_indent;
            public String all_shop_money;
            public String all_code_money;

            /**
             * The three percentages start as "0", so they read "0" rather than null until
             * something assigns them.
             */
            public String code_money_percent="0";
            public String shop_money_percent="0";
            public String indent_percent="0";


            public List<InfoBean> info;


            public static class InfoBean {
                public String date;
                public String indent;
                public String shop_money;
                public String code_money;
            }
        }

        public static class ShopFlowBeanX {

            public String all_shop_num;
            public String all_shop_time;
            public String all_shop_conversion;

            /**
             * Defaults to "0" for the same reason as the info percentages.
             */
            public String shop_num_percent="0";
            public String shop_conversion_percent="0";
            public String shop_time_percent="0";

            public List<ShopFlowBean> shop_flow;

            public static class ShopFlowBean {
                public String date;
                public String view;
                public String user_view;
                public String shop_conversion;
            }
        }

        public static class TuanFlowBeanX {

            public String all_tuan_num;
            public String all_tuan_time;
            public String all_tuan_conversion;

            /**
             * The group-buy percentages likewise default to "0".
             */
            public String tuan_num_percent="0";
            public String tuan_conversion_percent="0";
            public String tuan_time_percent="0";


            public List<TuanFlowBean> tuan_flow;


            public static class TuanFlowBean {
                public String date;
                public String tuan_conversion;
                public String view;
                public String user_view;
            }
        }

        /**
         * Payment section: the max, min and average of money and amount, their totals and two
         * percentages defaulting to "0", plus a per-date list pairing pay_money with pay_amount.
         */
        public static class DataBeanX {

            public String pay_money_max;
            public String pay_money_min;
            public String pay_money_avg;

            public String all_pay_money;
            public String pay_money_percent="0";


            public String pay_amount_max;
            public String pay_amount_min;
            public String pay_amount_avg;

            public String all_pay_amount;
            public String pay_amount_percent="0";


            public List<DataBean> data;


            public static class DataBean {
                public String date;
                public String pay_money;
                public String pay_amount;

            }
        }




    }
}
