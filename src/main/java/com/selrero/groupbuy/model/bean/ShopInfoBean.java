/*
 * Standalone response model with its own msg and status and one ListBean of shop details: name,
 * contact, address, price, logo, mobile, hours and photo.
 */
package com.selrero.groupbuy.model.bean;

public class ShopInfoBean {

    public String msg;
    public ListBean list;
    public int status;

    public static class ListBean {

        public String shop_name;
        public String contact;
        public String addr;
        public String price;
        public String logo;
        public String mobile;
        public String shop_id;
        public String business_time;
        public String photo;

    }
}
