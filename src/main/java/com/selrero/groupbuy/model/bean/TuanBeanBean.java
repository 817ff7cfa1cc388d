/*
 * Holds per-entry energy values and two grand totals as strings, added to the fields of
 * BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class TuanBeanBean extends BaseResponseBean {

    public List<ListBean> list;
    public String grand_all_energy;
    public String grand_dec_energy;

    public static class ListBean {
        public String energy;

        public String remittal;

        /**
         * The only numeric energy field: a float. The other energy values are Strings.
         */
        public float all_energy;

        public String dec_energy;

        public String surplus_energy;
    }
}
