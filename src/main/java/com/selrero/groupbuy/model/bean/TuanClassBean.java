/*
 * Declares its own status, message and catename instead of extending BaseResponseBean. It holds a
 * list of category entries, each with id, name, type, parent id and industry id as strings.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class TuanClassBean {

    public int status;
    public String catename;
    public String message;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String name;
        public String time;
        public String type;
        public String pid;
        public String industryid;
    }
}
