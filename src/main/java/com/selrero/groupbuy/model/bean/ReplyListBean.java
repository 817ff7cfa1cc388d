/*
 * Response model for a reviews list. The ListBean carries count, counts and number ints plus a
 * float score. Each UserBean is one review with its own score, author, text, reply and a list of
 * PicBean images linked by comment_id.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ReplyListBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean {

        public List<UserBean> user;

        public int count;

        public int counts;

        public int number;

        /**
         * A float, as is each UserBean score, so fractional ratings survive deserialization.
         */
        public float score;

        public static class UserBean {
            public float score;
            public String headimg;
            public String nickname;
            public String create_time;
            public String comment_id;
            public String contents;
            public String reply;
            public String title;

            public List<PicBean> pic;

            public static class PicBean {
                public String id;

                public String comment_id;

                public String url;


            }
        }
    }
}
