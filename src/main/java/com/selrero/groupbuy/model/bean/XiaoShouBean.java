/*
 * Holds two int totals and a list of user strings under list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class XiaoShouBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public int total_all_num;

        public int total_all_count;

        /**
         * Plain strings, unlike the two int totals above.
         */
        public List<String> user;
    }
}
