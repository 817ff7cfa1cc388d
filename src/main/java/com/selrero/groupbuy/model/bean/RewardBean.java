/*
 * Response model holding water_value and peas_value strings in one ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class RewardBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String water_value;
        public String peas_value;

    }
}
