/*
 * Carries a shop authentication result under list: an int audit, 1 in the sample, and a text note.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class AuthenticateShopResultBean extends BaseResponseBean {


    /**
     * audit : 1
     * note : 满足条件
     */

    public ListBean list;

    public static class ListBean {
        public int audit;
        public String note;
    }
}
