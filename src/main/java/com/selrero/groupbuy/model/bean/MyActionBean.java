/*
 * Response model for a list of activity records. The outer bean carries a separate total next to
 * the list, and each ListBean holds one record's dates, ids, price, points and status as public
 * fields.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class MyActionBean extends BaseResponseBean{

    public int total;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String create_time;
        public String photo;
        public String price;
        public String title;
        public String order_num;
        public int integral;
        public int status;
        public String end_date;
        public String start_date;
        public int tuan_id;
        public int shop_id;
        public int act_id;

    }
}
