/*
 * Declares no fields of its own; all content comes from BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class DianZanBean extends BaseResponseBean {

}
