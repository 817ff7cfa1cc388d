/*
 * Adds a list of SignEntity records to the fields of BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class SignBean extends BaseResponseBean {


        public List<SignEntity> list;


}
