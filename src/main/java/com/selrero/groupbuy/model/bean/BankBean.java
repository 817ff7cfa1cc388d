/*
 * Response whose list holds BankCardEntity objects directly, with no wrapper class.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class BankBean extends BaseResponseBean {
    public List<BankCardEntity> list;
}
