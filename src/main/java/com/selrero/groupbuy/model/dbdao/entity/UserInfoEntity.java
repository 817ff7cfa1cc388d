/*
 * Holds the login state of the current account: whether it is logged in, whether it was signed in
 * elsewhere, when it last logged out, and its ids, token, phone and promotion code. An account
 * counts as a sub-user when subUserId is non-empty. The userId and subUserId getters turn null
 * into an empty string, so callers reading through them never see null. The other string getters
 * return the stored value unchanged.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import android.text.TextUtils;

public class UserInfoEntity {
    private Long id;
    /**
     * 是否已登录
     */
    private boolean isLogin;
    /**
     * 账号是否在别的终端登录。
     */
    private boolean isLoginOnOtherDevice;
    /**
     * 用户上次退出登录的时间 毫秒值
     */
    private long lastExitLoginTime = 0L;
    /**
     * 推广码
     */
    private String agency_code;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 用户token
     */
    private String token;
    /**
     * 用户的登录手机号
     */
    private String phone;
    /**
     * 子用户ID
     */
    private String subUserId;
    /**
     * 子用户账户名
     */
    private String subUserAccount;

    public UserInfoEntity(){
        // nothing to do.
    }

    /**
     * Copies all ten fields, so lastExitLoginTime comes from the argument rather than the 0
     * default used by the empty constructor.
     */
    public UserInfoEntity(Long id, boolean isLogin, boolean isLoginOnOtherDevice, long lastExitLoginTime, String agency_code, String userId, String token, String phone, String subUserId, String subUserAccount) {
        this.id = id;
        this.isLogin = isLogin;
        this.isLoginOnOtherDevice = isLoginOnOtherDevice;
        this.lastExitLoginTime = lastExitLoginTime;
        this.agency_code = agency_code;
        this.userId = userId;
        this.token = token;
        this.phone = phone;
        this.subUserId = subUserId;
        this.subUserAccount = subUserAccount;
    }

    /**是否是子用户*/
    public boolean isSubUser(){
        // TextUtils.isEmpty is true for both null and "", so either value means a main account.
        return !TextUtils.isEmpty(subUserId);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsLogin() {
        return this.isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getIsLoginOnOtherDevice() {
        return this.isLoginOnOtherDevice;
    }

    public void setIsLoginOnOtherDevice(boolean isLoginOnOtherDevice) {
        this.isLoginOnOtherDevice = isLoginOnOtherDevice;
    }

    public long getLastExitLoginTime() {
        return this.lastExitLoginTime;
    }

    public void setLastExitLoginTime(long lastExitLoginTime) {
        this.lastExitLoginTime = lastExitLoginTime;
    }

    public String getAgency_code() {
        return this.agency_code;
    }

    public void setAgency_code(String agency_code) {
        this.agency_code = agency_code;
    }

    public String getUserId() {
        // Null and empty both come back as "", so callers can compare or concatenate the result
        // without a null check, while the stored field itself still holds null.
        return TextUtils.isEmpty(this.userId) ? "" : this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubUserId() {
        // Same normalisation as getUserId; isSubUser reads the field directly but reaches the same
        // answer, since null and "" both mean no sub-user.
        return TextUtils.isEmpty(this.subUserId) ? "" : this.subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getSubUserAccount() {
        return this.subUserAccount;
    }

    public void setSubUserAccount(String subUserAccount) {
        this.subUserAccount = subUserAccount;
    }
}
