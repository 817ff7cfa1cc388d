/*
 * Holds one code record under list, with ids, code, status, times, title, price, integral and shop
 * data.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class ValidateResponseBean extends BaseResponseBean {

    public ListBean list;

    /**
     * Returns the public field itself, so a missing record comes back as null.
     */
    public ListBean getList() {
        return list;
    }

    /**
     * Only six fields have getters: used_time, order_num, title, price, integral and shop_name.
     * The other fields are read directly.
     */
    public static class ListBean {

        public String code_id;
        public String order_id;
        public String used_time;
        public String code;
        public String order_num;
        /**
         * The only int field in the record. Every other field is a String.
         */
        public int status;
        public String create_time;
        public String title;
        public String price;
        public String integral;
        public String tuan_type;
        public String tuan_id;
        public String shop_id;
        public String shop_name;

        public String getUsed_time() {
            return used_time;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getIntegral() {
            return integral;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
