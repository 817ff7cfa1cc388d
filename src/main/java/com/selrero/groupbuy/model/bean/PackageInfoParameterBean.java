/*
 * Flat model with two lists. combo lists package ids and names, and combo_info lists item rows
 * whose combo_id, unit, price and num are all strings. The two lists relate only through matching
 * combo_id values.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class PackageInfoParameterBean {

    public List<ComboBean> combo;

    public List<ComboInfoBean> combo_info;

    public static class ComboBean {
        public String combo_id;

        public String name;

    }

    public static class ComboInfoBean {

        public String combo_id;

        public String name;

        public String unit;

        public String price;

        public String num;

    }
}
