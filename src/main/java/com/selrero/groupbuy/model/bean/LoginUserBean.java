/*
 * Main-account login result mapped from JSON, with userID, industryID and cityID renamed to
 * lower-case fields through SerializedName. It passes itself as the type argument of LoginBean,
 * and it only exposes getters.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 主账号登录返回的用户信息
 */
public class LoginUserBean extends LoginBean<LoginUserBean> {

    /**
     * SerializedName maps the exact JSON key, so a response using a different case would leave
     * this null.
     */
    @SerializedName("userID")
    private String userid;
    private String phone;
    private String token;
    private String key;
    private String headimg;
    private String nickname;
    private String realname;
    private String autonym;
    private String attestation;
    @SerializedName("industryID")
    private String industryid;
    @SerializedName("cityID")
    private String cityid;
    /**
     * A long, unlike the other fields, which are kept as Strings.
     */
    private long integral;
    private String pay_code;
    /**
     * Upper-case field name; Gson matches it to the JSON key "PID" exactly.
     */
    private String PID;
    private String type;
    private String sign;

    public String getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getAutonym() {
        return autonym;
    }

    public String getAttestation() {
        return attestation;
    }

    public String getIndustryid() {
        return industryid;
    }

    public String getCityid() {
        return cityid;
    }

    public long getIntegral() {
        return integral;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPID() {
        return PID;
    }

    public String getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }
}
