/*
 * Response with allowance totals such as grand_all, money and out_money, all kept as strings, and
 * a list of records.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class AllowanceRecordBean extends BaseResponseBean {


    public String grand_all;
    public String money;
    public String remittal;
    public String tuan_heart;
    public String out_money;
    public List<ListBean> list;

    /**
     * Each record has ints type and status plus string ids such as ordernum, code_id and
     * consumeID; fees and time stay strings.
     */
    public static class ListBean {

        public String id;
        public String ordernum;
        public String note;
        public String userID;
        public String fees;
        public String time;
        public int type;
        public int status;
        public String source;
        public String remark;
        public String code_id;
        public String date;
        public String consumeID;
    }
}
