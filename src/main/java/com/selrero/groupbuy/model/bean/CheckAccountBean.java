/*
 * Response whose list holds one account, reusing RecentlyAccountBean's entry type.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 查询收款账户的结果
 */
public class CheckAccountBean extends BaseResponseBean {

    public RecentlyAccountBean.ListBean list;
}
