/*
 * Plain data holder for one customer row, a nickname, the userid and a head-image string, filled
 * through the constructor or the setters, with no logic of its own.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 顾客（tb_customer），以 userid 为主键
 */
public class CustomerEntity {

    private String nickname;
    private String userid;
    private String headimg;

    /**
     * Arguments come nickname first and userid second, so swapping the two strings still compiles
     * but stores the wrong key.
     */
    public CustomerEntity(String nickname, String userid, String headimg) {
        this.nickname = nickname;
        this.userid = userid;
        this.headimg = headimg;
    }

    public CustomerEntity() {
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
