/*
 * Response model for revenue records. It holds string summary fields at the top level, and each
 * ListBean entry has an int order_type with note, time, fees, title and consumeID.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class RevenueRecordBean extends BaseResponseBean {

    public String num;
    public String earnings;
    public String details;
    public String ymd;
    public List<ListBean> list;

    public static class ListBean {

        public int order_type;
        public String note;
        public String time;
        public String fees;
        public String title;
        public String consumeID;

    }
}
