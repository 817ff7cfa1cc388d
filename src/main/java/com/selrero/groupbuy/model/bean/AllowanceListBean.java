/*
 * Response with remittal and tuan_heart totals as strings and a list of consume entries, each
 * holding its id, note, fee, date and day_k.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class AllowanceListBean extends BaseResponseBean {


    public String remittal;
    public String tuan_heart;
    public List<ConsumeBean> consume;

    public static class ConsumeBean {

        public String consumeID;
        public String note;
        public String fees;
        public String date;
        public String day_k;
    }
}
