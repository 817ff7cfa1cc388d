/*
 * Sub-account login result: a sub-account id, its account name, the owner's user id, a token and
 * an image. It passes itself as the type argument of LoginBean, and its fields are read-only.
 */
package com.selrero.groupbuy.model.bean;

/**
 * 子账号登录返回的用户信息
 */
public class LoginSubAccountBean extends LoginBean<LoginSubAccountBean> {

    /**
     * 子账号id
     */
    private String administrator_id;
    /**
     * 子账号
     */
    private String account;
    /**
     * 所属主账号的用户id
     */
    private String user_id;
    /**
     * Has no setter; filled only from the login response.
     */
    private String token;
    private String img;

    public String getAdministrator_id() {
        return administrator_id;
    }

    public String getAccount() {
        return account;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getImg() {
        return img;
    }
}
