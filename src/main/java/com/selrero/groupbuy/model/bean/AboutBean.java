/*
 * Holds a response whose single about-record sits under the key list, as the sample in the doc
 * comment shows, with all data in the nested ListBean's public fields and no logic.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 文件名：AboutBean
 */
public class AboutBean extends BaseResponseBean {

    /**
     * list : {"status":1,"time":"","force":0,"systemID":0,"id":0,"type":"","note1":"","note2":"","note3":"","title":"","img":""}
     */

    public ListBean list;


    /**
     * Field names follow the sample payload's keys one to one; status and force are ints and every
     * other field is a String.
     */
    public static class ListBean {
        /**
         * status : 1
         * time :
         * force : 0
         * systemID : 0
         * id : 0
         * type :
         * note1 :
         * note2 :
         * note3 :
         * title :
         * img :
         */

        public int status;
        public String time;
        public int force;
        public String systemID;
        public String id;
        public String type;
        public String note1;
        public String note2;
        public String note3;
        public String title;
        public String img;
    }
}
