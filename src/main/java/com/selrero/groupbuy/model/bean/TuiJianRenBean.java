/*
 * Declares its own status and msg, and holds one person record with names, ids, image, industry,
 * type and a list of city names.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class TuiJianRenBean {

    public int status;
    public ListBean list;
    public String msg;

    public static class ListBean {

        public String nickname;
        public String userid;
        public String headimg;
        /**
         * A list of city names, while cityid is a single String.
         */
        public List<String> cityname;
        public String cityid;
        public String industryname;
        public String industryid;
        public String realname;
        public String attestation;
        public String type;
    }
}
