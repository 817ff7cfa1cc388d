/*
 * Wraps a response whose "list" key Gson reads into userData, typed by the parameter T, which must
 * itself be a LoginBean.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 登录业务的父类
 */

public class LoginBean<T extends LoginBean> extends BaseResponseBean {


    @SerializedName("list")
    private T userData;

    public T getUserData() {
        return userData;
    }

    public void setUserData(T userData) {
        this.userData = userData;
    }
}
