/*
 * Response model for the current user's profile. Its single ListBean, held in a field named list,
 * gathers identity, shop, city, industry, balance and earning fields. Gson @SerializedName
 * annotations bind server keys whose spelling differs from the Java field, such as userID to
 * userid, cityID to cityid and industryID to industryid.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class MyBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headimg")
        public String headimg;
        public String level;
        @SerializedName("userID")
        public String userid;
        public String autonym;
        public String shop_id;
        public String phone;
        public String pay_code;
        public String sex;
        public String note;
        public String type;
        public String token;
        /**
         * Deserialized straight into UserProfitEntity objects from the dbdao entity package, not
         * into a nested bean of this class.
         */
        public List<UserProfitEntity> property;
        public String ptype;
        public String PID;
        /**
         * Declared long, so point values beyond int range still fit.
         */
        public long integral;
        public String shop_name;
        public String shop_status;

        public String realname;
        @SerializedName("cityID")
        public String cityid;

        public String attestation;
        @SerializedName("industryID")
        public String industryid;
        @SerializedName("earning")
        public String earning;//收益

    }
}
