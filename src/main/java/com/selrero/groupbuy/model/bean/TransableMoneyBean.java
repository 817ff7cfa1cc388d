/*
 * Wraps one string value under list, added to the fields of BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class TransableMoneyBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String value;
    }
}
