/*
 * Response holding a list of actions, each with an id, title, description, image, int status and a
 * delete time stored as a long.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ActionBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean {

        public int act_id;
        public String title;
        public String describe;
        public String image;
        public int status;
        public long delete_time;
        /**
         * isClick defaults to false, and this class never sets it.
         */
        public boolean isClick;
    }
}
