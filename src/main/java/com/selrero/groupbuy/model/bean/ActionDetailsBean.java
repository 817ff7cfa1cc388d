/*
 * Describes one action entry in detail: list carries the entry's own ids, price, buy limit,
 * integral, dates and inventory as strings, plus nested act, shop and group-buy objects that
 * repeat the act_id, shop_id and tuan_id keys alongside their titles, names, prices and dates.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

public class ActionDetailsBean extends BaseResponseBean {

    public ListBean list;


    public static class ListBean {

        @SerializedName("tuan_info")
        public TuanBean tuan;
        public ActBean act;
        public ShopBean shop;

        public int id;
        public int act_id;
        public int shop_id;
        public int tuan_id;
        public String price;
        public String buy_limit;
        public String integral;
        public String start_date;
        public String end_date;
        public int status;
        public String delete_time;
        public String create_time;
        public String inventory;

        public static class ActBean {
            /**
             * act_id : 1
             * title : 分销天地
             */

            public int act_id;
            public String title;
        }

        public static class ShopBean {

            public int shop_id;
            public String shop_name;
        }

        public static class TuanBean {

            public int tuan_id;
            public String title;
            public String photo;
            public String price;
            public String tuan_price;
            public String bg_date;
            public String end_date;

        }
    }

}
