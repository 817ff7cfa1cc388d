/*
 * Holds a status, a message and a group list; each group has num, name, users under value, and an
 * isClick flag.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class MsgGroupsBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int num;
        public String name;
        public List<UserBean> value;
        public boolean isClick;
    }

    public static class UserBean{
        public String userid;
        public String headimg;
        public String nickname;
    }
}
