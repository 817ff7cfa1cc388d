/*
 * Response whose list holds one object of two int counts and two string totals.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class ManageDataBean extends BaseResponseBean {

    public ListBean list;


    public static class ListBean {
        public int total_all_count;
        public String total_all_num;
        public int total_count;
        public String total_num;
    }
}
