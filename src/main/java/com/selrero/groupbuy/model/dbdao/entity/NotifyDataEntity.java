/*
 * Stores one push-notification record as a nullable id and a date string; the constructor and
 * setDate take the value through a parameter named notifyId but store it in date.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 推送消息记录
 */
    public class NotifyDataEntity {
    private Long  Id;
    //推送日期
    private String date;

    public NotifyDataEntity(Long id, String notifyId) {
        this.Id = id;
        this.date = notifyId;
    }

    public NotifyDataEntity() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String notifyId) {
        this.date = notifyId;
    }
}
