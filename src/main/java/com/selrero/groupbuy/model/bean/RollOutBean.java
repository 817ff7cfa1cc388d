/*
 * Response model whose ListBean carries only a time string.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class RollOutBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String time;

    }
}
