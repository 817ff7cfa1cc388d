/*
 * Response whose list holds ContactEntity objects directly, with no nested bean.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class Contact extends BaseResponseBean {

    public List<ContactEntity> list;
}
