/*
 * Response whose list reuses the item type TransactionBean.ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class LucreManageBean extends BaseResponseBean {

    public List<TransactionBean.ListBean> list;

}
