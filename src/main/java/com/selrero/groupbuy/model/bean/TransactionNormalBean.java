/*
 * Response for transaction details; each entry has amounts, status codes and text as sent by the
 * server, with status renamed to statusX.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * 交易详情
 */
public class TransactionNormalBean extends BaseResponseBean {

    /**
     * Each element is one transaction record.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Public without getters, unlike the private fields below.
         */
        public String nickname;
        public String logo;
        private String shop_name;
        /**
         * 交易类型
         */
        private int type;
        /**
         * 状态 1：未审核 2：失败 3：成功
         */
        @SerializedName("status")
        private int statusX;
        /**
         * 0：无订单详情
         */
        private int order_type;
        private String ordernum;
        /**
         * 交易金额
         */
        private String fees;
        private String time;
        private String pay_type;
        private String remark;
        private String information;

        public String getShop_name() {
            return shop_name;
        }

        public int getType() {
            return type;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getFees() {
            return fees;
        }

        public String getTime() {
            return time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getRemark() {
            return remark;
        }

        public String getInformation() {
            return information;
        }
    }
}
