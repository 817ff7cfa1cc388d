/*
 * Holds a list of system message rows, each carrying its nested MessageBean. ListBean and
 * MessageBean both implement Serializable, so a whole row can go through Java serialization.
 * Besides the data fields, each row carries isClick, isDetel and listDel, which keep list-screen
 * state next to the data.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SystemMsgBean extends BaseResponseBean {

    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int priority;

        /**
         * Declared as Object, so it takes whatever JSON type arrives for this key. The same holds
         * for extend2 to extend4.
         */
        public Object status;

        public int property;

        public String name;

        /**
         * Gson reads the JSON key "icon" into this field.
         */
        @SerializedName("icon")
        public String img;

        public int sendID;

        public MessageBean message;

        public String time;

        public int extend1;

        public Object extend2;

        public Object extend3;

        public Object extend4;

        public String user_id;

        public int type;
        /**
         * 是否滑出item出现删除
         */
        public boolean isClick;
        /**
         * 是否删除该条数据
         */
        public boolean isDetel;

        /**
         * 消息id
         */
        @SerializedName("id")
        public int msglistID;

        /**
         * 是否已读(0未读 1已读)
         */
        @SerializedName("is_read")
        public int isRead;

        /**
         * 多选删除集合的key
         */
        public int listDel;

        /**
         * Must be Serializable because ListBean holds one in a field. Otherwise serializing a
         * ListBean would throw NotSerializableException.
         */
        public static class MessageBean implements Serializable {
            public String id;

            public String note;

            public String sysmessage_id;

            public String time;

            public String url_id;

            public String content;
        }
    }
}
