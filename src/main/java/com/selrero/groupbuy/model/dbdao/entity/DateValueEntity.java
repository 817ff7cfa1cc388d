/*
 * Data holder for one per-user value tied to an update date: the value is kept as text and an int
 * type tells entries apart, with no parsing or checks here.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 按日期记录的用户数据（tb_date_value）
 */
public class DateValueEntity {

    /**
     * Boxed Long, so it stays null until assigned, while userId, a primitive long, starts at 0
     * under the no-argument constructor.
     */
    private Long id;
    private long userId;
    /**
     * Also boxed, so a missing update date reads as null rather than 0, and unboxing it into a
     * long while null throws NullPointerException.
     */
    private Long updateDate;
    private String value;
    private int type;

    public DateValueEntity(Long id, long userId, Long updateDate, String value, int type) {
        this.id = id;
        this.userId = userId;
        this.updateDate = updateDate;
        this.value = value;
        this.type = type;
    }

    public DateValueEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
