/*
 * Response listing system messages. Each entry carries a message type id, its display text and the
 * id of the data the target page needs.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemBean extends BaseResponseBean {

    /**
     * Plain list from the response, with no copy or null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, because SystemNotifyActivity receives it as an extra.
     */
    public static class ListBean implements Serializable {
        /**
         * 消息类型id，决定跳转的页面
         */
        private int sysmessage_id;
        private String title;
        private String content;
        private String note;
        private String icon;
        private String time;
        /**
         * 跳转页面的数据id
         */
        private String url_id;

        public int getSysmessage_id() {
            return sysmessage_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNote() {
            return note;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }

        public String getUrl_id() {
            return url_id;
        }
    }
}
