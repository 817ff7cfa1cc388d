/*
 * One profit entry of a user: an id string, the owning userId, a name, an int type, an amount held
 * as a long, and time and status strings. UserInfoExEntity.setUserProfits overwrites userId with
 * the owner's idInUserTable before saving, so a userId set here beforehand is replaced there.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import com.selrero.groupbuy.common.utils.FormatUtils;

/**
 * 用户收益（tb_user_profit），userId 关联 UserInfoExEntity 的 idInUserTable
 */
public class UserProfitEntity {

    private String propertyid;
    /**
     * Primitive long, so it is 0 until set; getUserProfits finds the row only when this equals the
     * owner's idInUserTable.
     */
    private long userId;
    private String name;
    /**
     * 收益类型
     */
    private int type;
    /**
     * 金额
     */
    private long value;
    private String time;
    private String status;

    public UserProfitEntity(String propertyid, long userId, String name, int type, long value, String time, String status) {
        this.propertyid = propertyid;
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.value = value;
        this.time = time;
        this.status = status;
    }

    public UserProfitEntity() {
    }

    public String getPropertyid() {
        return this.propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getValue() {
        return this.value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Formats the raw long amount for display through FormatUtils.formatMoney; the stored value is
     * not changed.
     */
    public String getShowValue() {
        return FormatUtils.formatMoney(value);
    }
}
