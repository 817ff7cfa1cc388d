/*
 * Service item with a title, content, image id and count string. It has no setters or constructor
 * arguments, so its fields are only filled by reflection.
 */
package com.selrero.groupbuy.model.bean;

/**
 * 服务项
 */
public class ServiceBean {
    private String title;
    private String content;
    private int img;
    private String num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }
}
