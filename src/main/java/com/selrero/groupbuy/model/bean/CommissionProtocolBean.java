/*
 * Response carrying the commission protocol text in a single note string.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class CommissionProtocolBean extends BaseResponseBean {

    public String note;
}
