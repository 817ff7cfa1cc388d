/*
 * Holds a status, a message and a list of entries with id, note, integral and time strings.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class JiFenBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String note;
        public String integral;
        public String time;
    }
}
