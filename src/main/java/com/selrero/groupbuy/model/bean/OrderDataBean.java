/*
 * Response model holding two order totals and a list of user strings in one ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class OrderDataBean extends BaseResponseBean{

    public ListBean list;

    public static class ListBean {

        public int total_all_count;
        public int total_all_num;
        public List<String> user;
    }
}
