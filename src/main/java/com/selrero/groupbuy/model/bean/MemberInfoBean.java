/*
 * Response with a count and a list of members whose phone is stored raw but read back masked.
 */
package com.selrero.groupbuy.model.bean;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class MemberInfoBean extends BaseResponseBean{


    public int count;
    public List<ListBean> list;

    public static class ListBean {

        public int userID;
        public String nickname;
        public String account;
        public String headimg;
        @Getter
        @Setter
        private String phone;

        /**
         * Replaces Lombok's getter: a null or empty phone gives "", and anything else goes through
         * FormatUtils.maskPhone.
         */
        public String getPhone() {
            return TextUtils.isEmpty(phone) ? "": FormatUtils.maskPhone(phone);
        }
    }
}
