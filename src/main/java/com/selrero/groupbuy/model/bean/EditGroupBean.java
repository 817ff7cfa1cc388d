/*
 * Holds one group-buy deal for editing: list carries its ids, prices, dates, location, counters,
 * flags, description and images. ListBean and its nested ImgBean and IsCustomBean are Serializable
 * so the whole deal can be serialized. area_id and thumb are plain Object fields whose runtime
 * type depends on the payload.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class EditGroupBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean implements Serializable {

        public int tuan_id;
        public int branch_id;
        public int business_id;
        public String title;
        public String cate_id;
        public String price;
        public String tuan_price;
        public String settlement_price;
        public String attribute;
        public String fail_date;
        public String bg_date;
        public String end_date;
        public Object area_id;
        public int city_id;
        public Object thumb;
        public String intro;
        public String note;
        public int sold_num;
        public String photo;
        public String description;
        public int views;
        public float rate;
        public int orderby;
        public int status;
        public String create_ip;
        public String create_time;
        public int closed;
        public String top;
        public int shop_id;
        public String num;
        public int is_chose;
        public String lat;
        public String lng;
        public int is_new;
        public int is_hot;
        public int is_week;
        /**
         * The JSON key type is read into tuan_type; assembly and attr carry annotations naming
         * their own keys, so renaming those fields keeps the keys unchanged.
         */
        @SerializedName("type")
        public int tuan_type;
        public String cate_name;
        public int audit;
        public String price_menshi;
        @SerializedName("assembly")
        public String assembly;
        @SerializedName("attr")
        public String attr;
        public int use_integral;
        public IsCustomBean is_custom;
        public String end_available_date;
        public String bg_available_date;
        public String end_coupon_date;
        public String bg_coupon_date;
        public String below;
        public int is_day_off;

        /**
         * The key tuan_image fills img, a list of this file's nested ImgBean, which is distinct
         * from the top-level ImgBean.
         */
        @SerializedName("tuan_image")
        public List<ImgBean> img;

        public static class ImgBean implements Serializable {



            public int img_id;
            public int tuan_id;
            public String img_url;

            /**
             * Builds an image entry from a URL alone, leaving img_id and tuan_id at 0.
             */
            public ImgBean(String url){
                this.img_url = url;
            }

            /**
             * No-argument constructor kept alongside the URL one, since declaring any constructor
             * removes Java's implicit default.
             */
            public ImgBean(){

            }

        }

        public static class IsCustomBean implements Serializable {

            public int is_custom;
            public String is_custom_bg_date;
            public String is_custom_end_date;
        }
    }
}
