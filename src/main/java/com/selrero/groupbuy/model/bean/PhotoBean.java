/*
 * Response model carrying only a list of ap_id strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class PhotoBean extends BaseResponseBean {

    public List<String> ap_id;

}
