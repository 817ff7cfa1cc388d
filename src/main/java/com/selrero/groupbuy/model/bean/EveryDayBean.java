/*
 * Lists per-day totals: each row has a date, total money, check count and ticket count, all as
 * strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class EveryDayBean extends BaseResponseBean {

    public List<ListBean> list;

    public static class ListBean {
        public String date;
        //总交易
        public String total_money;
        //核销数
        public String check_num;
        //交易笔数
        public String ticket_num;
    }
}
