/*
 * Response model for a message summary. One ListBean pairs a UserBean and a MsgBean block, each
 * with a count, content and an is_read int, and MsgBean adds a type and a time.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class NewMessageBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public UserBean user;

        public MsgBean msg;

        public static class UserBean {
            public int count;
            public String content;
            public int is_read;
        }

        public static class MsgBean {
            public int count;
            public String content;
            public int type;
            public String time;
            public int is_read;
        }
    }
}
