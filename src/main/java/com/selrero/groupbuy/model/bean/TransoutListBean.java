/*
 * Wraps a count and a list of entries, each with consumeID, fees and time strings, inside
 * ListBeanX under list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class TransoutListBean extends BaseResponseBean {


    public ListBeanX list;

    /**
     * The outer list field is this single object, and the real row list sits one level deeper.
     */
    public static class ListBeanX {

        /**
         * Kept as a String, not a number.
         */
        public String count;

        public List<ListBean> list;

        public static class ListBean {

            public String consumeID;

            public String fees;

            public String time;

        }
    }
}
