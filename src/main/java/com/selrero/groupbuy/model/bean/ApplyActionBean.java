/*
 * Response whose list object carries only an active_id int.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class ApplyActionBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean {
        public int active_id;
    }
}
