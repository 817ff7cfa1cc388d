/*
 * Response model listing shared entries, each with phone, time, userid and an int attestation.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ShareBean extends BaseResponseBean{

    public List<ListBean> list;

    public static class ListBean {

        public String phone;
        public String time;
        public String userid;
        public int attestation;

    }
}
