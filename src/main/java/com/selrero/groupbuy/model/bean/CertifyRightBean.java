/*
 * Holds the image id and the two titles for one real-name certification benefit. There are no
 * setters, so the values are fixed when the object is built.
 */
package com.selrero.groupbuy.model.bean;

/**
 * 实名认证权益
 */
public class CertifyRightBean {
    private int imgid;
    private String title;
    private String second_title;

    public CertifyRightBean(int imgid, String title, String second_title) {
        this.imgid = imgid;
        this.title = title;
        this.second_title = second_title;
    }

    public int getImgid() {
        return imgid;
    }

    public String getTitle() {
        return title;
    }

    public String getSecond_title() {
        return second_title;
    }
}
