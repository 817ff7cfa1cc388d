/*
 * Response whose list object carries a single headimg string.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class ChangeHeadImgBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String headimg;
    }
}
