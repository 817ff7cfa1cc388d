/*
 * Response model for a single news item. It holds counters, timestamps and the is_dianzan and
 * isread flags, together with a nested newsdianping list. Each nested entry repeats its own
 * dianping and dianzan counts, carries lvl and is_delete ints, and has a news_id field that links
 * it to the outer item by value only.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class NewsDetailBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public int dianping_count;
        public String create_time;
        public int id;
        public String title;
        public String isread;
        public int is_dianzan;
        public int dianzan_count;
        public List<NewsdianpingBean> newsdianping;

        public static class NewsdianpingBean {

            public String nickname;
            public int dianping_id;
            public int is_delete;
            public String dianping_contents;
            public String userid;
            public String headimg;
            public int lvl;
            public int news_id;
            public String create_date;
            public int dianping_count;
            public int dianzan_count;

        }
    }
}
