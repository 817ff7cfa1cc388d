/*
 * Standalone response model with its own msg and status, listing ranking entries with nickname,
 * rankingid, number, time and userid.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class ShareListBean {

    public String msg;
    public int status;
    public List<ListBean> list;

    public static class ListBean {

        public String nickname;
        public String rankingid;
        public String number;
        public String time;
        public String userid;

    }
}
