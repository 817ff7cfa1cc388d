/*
 * Serializable model of one tuan offer, holding title, prices, rate, texts, date ranges, flags,
 * category and industry ids, and image list.
 */
package com.selrero.groupbuy.model.bean;

import java.io.Serializable;
import java.util.List;

public class TuanGouBean implements Serializable {

    public String title;

    public String price;

    public String rate;

    public String details;

    public String instructions;

    public String num;

    /**
     * is_week, tuan_type, is_day_off and is_custom are the only int fields. Everything else is a
     * String or the image list.
     */
    public int is_week;

    public int tuan_type;

    public String tuan_price;

    public String photo;

    public String end_coupon_date;

    public String xiangou;

    public int is_day_off;

    public String bg_available_date;

    public String end_available_date;

    public String end_date;

    public String fail_date;

    public int is_custom;

    public String is_custom_end_date;

    public String is_custom_bg_date;

    public String cate_id;

    public String intro;

    public String industryID;

    /**
     * For Java serialization to succeed, the List object placed here must itself be serializable.
     */
    public List<String> tuan_images;
}
