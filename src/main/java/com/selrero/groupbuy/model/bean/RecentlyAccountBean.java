/*
 * Response listing recently used transfer accounts; fields are public and have no accessors.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * 最近转账的账户
 */
public class RecentlyAccountBean extends BaseResponseBean {

    /**
     * CheckAccountBean reuses ListBean for its single account.
     */
    public List<ListBean> list;

    public static class ListBean {
        public String userID;
        public String nickname;
        public String account;
        public String headimg;
    }
}
