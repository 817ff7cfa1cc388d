/*
 * Response whose list holds one object with balance and earnings strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/***
 * 账户余额
 */
public class MoneyManageBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {
        public String balance;
        public String earnings;
    }
}
