/*
 * Holds a separate MeBean next to a ranked list of ListBean rows, added to the fields of
 * BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class WeekBean extends BaseResponseBean {

    public MeBean me;
    public List<ListBean> list;

    /**
     * Carries rank but no headimg. ListBean has headimg but no rank.
     */
    public static class MeBean {

        public int rank;

        public String nickname;

        public int userID;

        public int recommend_count;

        public String realname;

        public String phone;

        public int PID;

        /**
         * An int in both nested types, not a String.
         */
        public int register_time;
    }

    public static class ListBean {

        public String nickname;//昵称

        public int userID;

        public int recommend_count;

        public String realname;//真实姓名

        public String phone;//手机号

        public String headimg;

        public int PID;

        public int register_time;
    }
}
