/*
 * Holds one user record with id, nickname, real name and head image as strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class UserInfoBean extends BaseResponseBean {
    public ListBean list;

    public static class ListBean {
        public String userID;
        public String nickname;
        public String realname;
        public String headimg;
    }
}
