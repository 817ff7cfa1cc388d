/*
 * Response model for a looked-up code: its ids, is_used flag, timestamps, title, shop name and
 * tuan_price.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class SearchCodeBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String code;
        public String used_time;
        public int tuan_id;
        public int shop_id;
        public String create_time;
        public int is_used;
        public int code_id;
        public String title;
        public String shop_name;
        public String tuan_price;

    }
}
