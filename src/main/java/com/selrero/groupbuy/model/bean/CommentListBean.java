/*
 * Holds a comment thread: each top-level comment carries its text, counters, date, author and
 * likes, plus a son list of replies. Replies reuse the same UserBean and NewsDianzanBean types,
 * and every class here except the outer bean is Serializable.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名：CommentListBean
 */
public class CommentListBean extends BaseResponseBean {

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String news_id;
        public String dianping_id;
        public String userid;
        public String dianping_count;
        public String dianping_contents;
        public String pid;
        public String dianzan_count;
        public String create_date;

        public List<SonBean> son;

        public List<NewsDianzanBean> news_dianzan;

        public UserBean user;

        public static class UserBean implements Serializable {
            public String nickname;
            public String headimg;
        }

        /**
         * One like record linking a userid to a news_id and dianping_id, with an int type and a
         * creation time.
         */
        public static class NewsDianzanBean implements Serializable {

            public int type;
            public String create_time;
            public String userid;
            public String news_id;
            public String dianping_id;
        }

        /**
         * SonBean has no son list of its own, so replies nest only one level deep; its news_id is
         * an int while ListBean's is a String.
         */
        public static class SonBean implements Serializable {
            public int news_id;
            public String dianping_id;
            public String userid;
            public String dianping_contents;
            public String pid;
            public String dianping_count;
            public String dianzan_count;
            public String create_date;

            public List<NewsDianzanBean> news_dianzan;

            public UserBean user;


        }
    }
}
