/*
 * Carries a logged-in user's id, phone and token as a Parcelable, so it can be passed across an
 * AIDL process boundary. The parcel constructor and writeToParcel must handle the three strings in
 * the same order, because a Parcel has no field names.
 */
package com.selrero.groupbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过 AIDL 与外部应用传递的已登录用户
 */
public class AidlConveyLoginedUserBean implements Parcelable {

    /**
     * Null values are allowed, because Parcel.writeString and readString carry null through
     * unchanged.
     */
    private String userId;
    private String userPhone;
    private String userToken;

    public AidlConveyLoginedUserBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: userId, then userPhone, then
     * userToken. Reordering either side would put values into the wrong fields.
     */
    protected AidlConveyLoginedUserBean(Parcel in) {
        userId = in.readString();
        userPhone = in.readString();
        userToken = in.readString();
    }

    /**
     * Android unmarshals this type through this static CREATOR field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AidlConveyLoginedUserBean> CREATOR = new Creator<AidlConveyLoginedUserBean>() {
        @Override
        public AidlConveyLoginedUserBean createFromParcel(Parcel in) {
            return new AidlConveyLoginedUserBean(in);
        }

        @Override
        public AidlConveyLoginedUserBean[] newArray(int size) {
            return new AidlConveyLoginedUserBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userPhone);
        dest.writeString(userToken);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
