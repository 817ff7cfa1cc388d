/*
 * Holds a list of tuan rows with prices, statuses, date ranges, type flags and a nested
 * IsCustomBean, added to the fields of BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class TuanListBean extends BaseResponseBean {

    public List<ListBean> list;

    public static class ListBean implements Serializable, Cloneable {

        /**
         * Object.clone makes a shallow copy. The copy shares the same is_custom object and
         * settlement_price reference with the original. Because ListBean implements Cloneable,
         * super.clone does not throw here.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String price;

        public int status;

        public String tuan_price;

        public int tuan_status;

        public String tuan_id;

        /**
         * Declared as Object, so it holds whatever JSON type arrives for this key.
         */
        public Object settlement_price;

        public String bg_coupon_date;

        public String end_date;

        public int is_day_off;

        public int type;

        public IsCustomBean is_custom;

        public int tuan_type;

        public String bg_date;

        public String end_coupon_date;

        public int is_week;

        public String title;

        public int audit;

        public String fail_date;

        public int use_integral;

        /**
         * Must be Serializable because ListBean holds one in is_custom and is itself Serializable.
         */
        public static class IsCustomBean implements Serializable {
            public int is_custom;

            public String is_custom_bg_date;

            public String is_custom_end_date;
        }
    }
}
