/*
 * Holds a list of transaction rows. Several getters compute display text from type and statusX
 * instead of returning their stored field. The status, note, audit-time and card texts depend on
 * statusX or type, or on both. The shop-name and fees texts depend on type alone. The deposit-time
 * text uses type to pick which stored time to format. Because these getters read other fields, all
 * of those fields must be set before the getters are called. Amounts and dates go through
 * FormatUtils.
 */
package com.selrero.groupbuy.model.bean;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class TransactionBankBean extends BaseResponseBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Gson reads the JSON key "status" into this field.
         */
        @SerializedName("status")
        private int statusX;
        private String time;
        private String fees;
        private String rake_price;
        private int type;
        private int source;
        private int id;
        private String statusStr;
        private String note;
        private String remark;
        private String information;
        private String depost_time;
        private String depost_note;
        private String audit_time;
        private String name;
        private String card_number;
        private String shop_name;
        private int consumeID;
        private String ordernum;
        private int userID;

        public String getRake_price() {
            return rake_price;
        }

        public void setRake_price(String rake_price) {
            this.rake_price = rake_price;
        }

        /**
         * Computed on every call from statusX: 1 gives "处理中", 3 gives "提现成功", and any other value,
         * including 0 and 2, gives "提现审核失败".
         */
        public String getStatusStr() {
            return statusX == 1 ? "处理中" : statusX == 3 ? "提现成功" : "提现审核失败";
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public int getConsumeID() {
            return consumeID;
        }

        public void setConsumeID(int consumeID) {
            this.consumeID = consumeID;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        /**
         * Picks a sign from type and puts it in front of FormatUtils.formatDecimal(fees, 2). Type
         * 1 gets "+". Types 2, 3 and 6 get "-". Every other type gets no sign. For example, type 3
         * gives "-" followed by the formatted fees, and type 4 gives only the formatted fees.
         */
        public String getFees() {
            String symbol = "";
            switch (type) {
                case 1:
                    symbol = "+";
                    break;
                case 2:
                case 3:
                case 6:
                    symbol = "-";
                    break;
                default:
                    break;
            }
            return symbol + FormatUtils.formatDecimal(fees, 2);
        }

        public void setFees(String fees) {
            this.fees = fees;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Yields text only when statusX is 2. It then returns the note, or "无" when the note is
         * null or empty, as judged by TextUtils.isEmpty. Any other status gives an empty string.
         */
        public String getNote() {
            return statusX == 2 ? TextUtils.isEmpty(note) ? "无" : note : "";
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Chosen by type alone: type 1 and type 2 each map to their own fixed label, and every
         * other type maps to a third label. The stored shop_name is not consulted.
         */
        public String getShop_name() {
            return type == 1 ? "星河优选基金" : type == 2 ? "银行卡提现" : "星河优选";
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        /**
         * Formats with "yyyy-MM-dd HH:mm". For type 2 it uses depost_time, and for every other
         * type it uses audit_time.
         */
        public String getDepost_time() {
            return FormatUtils.formatDate("yyyy-MM-dd HH:mm", type == 2 ? depost_time : audit_time);
        }

        public void setDepost_time(String depost_time) {
            this.depost_time = depost_time;
        }

        public String getDepost_note() {
            return depost_note;
        }

        public void setDepost_note(String depost_note) {
            this.depost_note = depost_note;
        }

        /**
         * Non-empty only for type 2. With statusX 1 it gives "预计" plus the date part alone
         * ("yyyy-MM-dd"). With any other status it gives the full "yyyy-MM-dd HH:mm:ss" timestamp.
         * Other types give an empty string.
         */
        public String getAudit_time() {
            return type == 2? statusX == 1 ? "预计" + FormatUtils.formatDate("yyyy-MM-dd", audit_time) : FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", audit_time):"";
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * For type 2 it takes the last four characters of the trimmed card number and appends the
         * holder name: " 6222 0000 1234 5678 " with name N gives "尾号 (5678) N". Trimming only
         * removes outer spaces. When type is 2, card_number must be non-null and at least four
         * characters long after trimming, or this throws. Other types give an empty string.
         */
        public String getCard_number() {
            return type == 2 ? "尾号 (" + card_number.trim().substring(card_number.trim().length() - 4) + ") " + name:"";
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }
    }
}
