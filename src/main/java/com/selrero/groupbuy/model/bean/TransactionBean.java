/*
 * Holds a list of transaction records, all of them public fields. They cover amounts, notes,
 * times, card and holder data, order data and shop data.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class TransactionBean extends BaseResponseBean {


    public List<ListBean> list;

    /**
     * Every field is a String or an int, so a record can go through Java serialization without
     * extra work.
     */
    public static class ListBean implements Serializable {

        //id
        public String id;

        //消费金额
        public String consume_fees;

        /**
         * Separate from depost_note below, which is also a String.
         */
        public String deposit_note;

        //充值/消费理由
        public String consume_note;

        //所充值银行卡号
        public String card_number;

        //交易的时间
        public String time;

        //交易金额
        public String fees;

        /**
         * Plain int codes. This bean has no logic that interprets them.
         */
        public int type;

        public int source;

        //状态 1：未审核 2：失败 3:成功
        public int status;

        //审核备注
        public String note;

        //审核失败原因
        public String remark;

        //进帐/出帐信息
        public String information;

        //订单编号
        public String ordernum;

        //转账/消费时间
        public String depost_time;

        //转入\转出金额
        public String rake_price;

        //转账/消费备注
        public String depost_note;

        //审核时间
        public String audit_time;

        //持卡人
        public String name;

        //商家名称
        public String shop_name;

        /**
         * A String here, while TransactionBankBean stores consumeID and userID as ints.
         */
        public String consumeID;

        public String userID;

        public int order_type;
        public String pay_type;

        public String logo;
    }
}
