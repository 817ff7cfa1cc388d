/*
 * Response whose list holds BEAcademyItemEntity objects directly, so no nested bean class is
 * declared.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * 文件名：BEAcademyBean
 */
public class BEAcademyBean extends BaseResponseBean {
    public List<BEAcademyItemEntity> list;
}
