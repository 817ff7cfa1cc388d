/*
 * Message-list response that declares status and msg itself instead of extending BaseResponseBean;
 * each row holds the type, message, sender and user ids, headimg, nickname, an int msgnumber, time
 * and read state.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class FriendBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {
        public String type;
        public String msg;
        public String sendid;
        public String userid;
        public String headimg;
        public String nickname;
        public int msgnumber;
        public String time;
        public String isread;
        public String msglistid;
        public String property;
    }
}
