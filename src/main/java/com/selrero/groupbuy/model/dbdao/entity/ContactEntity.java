/*
 * Local database entity for contacts used in SMS sharing. The phone number is its key. It also
 * keeps an invite status and sort letters, which the getter fills from the name's pinyin when they
 * are empty.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.PinyinUtils;

/**
 * 短信分享的联系人（tb_contact），以手机号为主键
 */
public class ContactEntity {

    private String city_id;
    private String name;
    private String lng;
    private String lat;
    /**
     * Key column per the class comment, so two contacts with the same number map to one row.
     */
    private String phone;
    private String img;
    /**
     * 1：已邀请
     */
    private int status;
    /**
     * 排序用的首字母
     */
    private String sortLetters;
    /**
     * Separate from sortLetters and never derived from it.
     */
    private String first_letter;

    public ContactEntity(String city_id, String name, String lng, String lat, String phone, String img, int status, String sortLetters, String first_letter) {
        this.city_id = city_id;
        this.name = name;
        this.lng = lng;
        this.lat = lat;
        this.phone = phone;
        this.img = img;
        this.status = status;
        this.sortLetters = sortLetters;
        this.first_letter = first_letter;
    }

    public ContactEntity() {
    }

    public String getCity_id() {
        return this.city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 未设置时按姓名的拼音首字母生成
     */
    public String getSortLetters() {
        // Null and "" both trigger a recomputation through PinyinUtils.toSortLetters.
        if (TextUtils.isEmpty(sortLetters)) {
            // The result is cached in the field, so later calls skip the conversion. Changing name
            // afterwards does not update it unless sortLetters is cleared first.
            sortLetters = PinyinUtils.toSortLetters(name);
        }
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getFirst_letter() {
        return this.first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }
}
