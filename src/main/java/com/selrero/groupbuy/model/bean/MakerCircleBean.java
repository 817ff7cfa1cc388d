/*
 * Response with an integer count and a list of user entries, each carrying profile, level and city
 * strings plus a nested RankBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class MakerCircleBean extends BaseResponseBean {

    public int count;
    public List<ListBean> list;


    public static class ListBean {

        public String userid;
        public String headimg;
        public String nickname;
        public String realname;
        public String phone;
        public String type;
        public int count;
        public String is_friend;
        public String pid;
        public String empirical_value;
        public String register_time;
        public String add_time;
        public String level;
        public String cityname;
        public String cityid;
        /**
         * Nested object with an int rankid and name, icon and value strings; null when the JSON
         * omits it.
         */
        public RankBean rank;


        public static class RankBean {
            public int rankid;
            public String name;
            public String icon;
            public String value;
        }
    }
}
