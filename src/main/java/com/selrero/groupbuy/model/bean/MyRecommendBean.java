/*
 * Response model for a list of recommended users with a total. Each ListBean compares by value and
 * hashes consistently with that comparison.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class MyRecommendBean extends BaseResponseBean{

    public int total;
    public List<ListBean> list;

    public static class ListBean {

        public String realname;
        public String headimg;
        public int userID;
        public String phone;
        public String nickname;
        public int PID;

        /**
         * Returns true only when userID, PID and all four text fields match, with the text
         * compared through FormatUtils.isEqual. An argument that is not a ListBean falls back to
         * Object.equals, which is identity comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ListBean)) {
                return super.equals(obj);
            }
            ListBean item = (ListBean) obj;
            if (userID == item.userID && PID == item.PID && FormatUtils.isEqual(realname, item.realname) && FormatUtils.isEqual(nickname, item.nickname) && FormatUtils.isEqual(headimg, item.headimg) && FormatUtils.isEqual(phone, item.phone)) {
                return true;
            }

            return false;
        }

        /**
         * Uses only userID and PID, which equals also requires to match, so equal beans always
         * share a hash. For example, userID 2 and PID 5 give 31*2+5 = 67.
         */
        @Override
        public int hashCode() {
            return 31 * userID + PID;
        }
    }
}
