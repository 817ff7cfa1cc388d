/*
 * Lists group-buy business users, each with an int userID, phone, nickname and real name.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class GroupBusinessBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean {
        public int userID;
        public String phone;
        public String nickname;
        public String realname;
    }
}
