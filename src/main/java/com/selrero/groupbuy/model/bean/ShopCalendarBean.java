/*
 * Response model with my and str summary strings and a list of per-day entries. Each entry carries
 * earnings, first, roll_out, time and ymd.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ShopCalendarBean extends BaseResponseBean{

    public String my;
    public String str;
    public List<ListBean> list;


    public static class ListBean {

        public String earnings;
        public String first;
        public String roll_out;
        public String time;
        public String ymd;

    }
}
