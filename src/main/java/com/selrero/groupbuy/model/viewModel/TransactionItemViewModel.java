/*
 * Adapts one transaction record for display, turning its raw fields into texts chosen by the
 * record's type and status. A type of 2 switches the time source to depost_time and enables the
 * audit-time and card texts, which are empty strings for every other type. Status 1, status 3 and
 * any other value each select their own status and audit-result texts. The note text appears only
 * for status 3 and the reason text only for status 2. The later getters only forward to the
 * earlier ones.
 */
package com.selrero.groupbuy.model.viewModel;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class TransactionItemViewModel extends BaseViewModel2{
    private TransactionBean.ListBean item;//导入的数据
    public TransactionItemViewModel(TransactionBean.ListBean item) {
        this.item = item;
    }

    public int getStatus() {
        return item.status;
    }//审核状态：返回值和审核状态对应关系是：1处理中，2审核失败,3申请成功


    public String getLogo() {
        return item.logo;
    }

    public String getInformation() {
        return item.information;
    }

    public String getConsumeNote() {
        return item.consume_note;
    }

    public String getPayType() {
        return item.pay_type;
    }

    public String getConsumeFees() {
        return item.consume_fees;
    }//消费金额

    public String getRakePriceText() {
        // Prefixes the yuan sign to whatever FormatUtils.formatPrice returns for rake_price.
        return "¥" + FormatUtils.formatPrice(item.rake_price);
    }//该消费记录返的佣金

    public String getTimeText() {
        // Type 2 records use depost_time, and all others use time, both formatted with seconds.
        return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",
                item.type == 2 ? item.depost_time : item.time);
    }

    public String getAuditTimeText() {
        // Only type 2 gets a value. Status 1 shows "预计" before a date-only audit_time, and any
        // other status shows the full timestamp.
        return item.type == 2 ? (item.status == 1 ? "预计" +
                FormatUtils.formatDate("yyyy-MM-dd", item.audit_time) :
                FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", item.audit_time)) : "";
    }//本次提现申请的审核日期

    public String getOrderNum() {
        return item.ordernum;
    }//订单编号

    public String getRemark() {
        return item.remark;
    }

    public String getCardText() {
        // For type 2, card_number must be non-null and at least four characters after trimming.
        // For example, " 6222021234567890 " gives "尾号 (7890) " followed by name.
        return item.type == 2 ? "尾号 (" + item.card_number.trim().substring(
                item.card_number.trim().length() - 4) + ") " + item.name : "";
    }

    public String getStatusText() {
        // Any status other than 1 or 3, not just 2, gets the third text.
        return item.status == 1 ? "处理中" : (item.status == 3 ? "提现成功" : "审核未通过，申请提现金额已返还至余额");
    }

    public String getAuditResultTitle() {
        return item.status == 1 ? "审核结果" : (item.status == 3 ? "审核通过" : "审核未通过");
    }

    public String getNote() {
        // Only status 3 shows a note, with "无" when it is empty or null; every other status gives
        // "".
        return item.status == 3 ? (TextUtils.isEmpty(item.note) ? "无" : item.note) : "";
    }

    public String getDepositNoteText() {
        // Only status 2 shows a reason, prefixed "原因: ", with "无" when depost_note is empty or
        // null.
        return item.status == 2 ? (TextUtils.isEmpty(item.depost_note) ? "原因: 无" :
                "原因: " + item.depost_note) : "";
    }

    public String getConsumeId() {
        return item.consumeID;
    }

    /**
     * Performing it only logs a fixed string.
     */
    public Selectable clickCommand = new SelectableItem() {
        @Override
        public void performAction(Object target) {
            LogUtils.logInfo(")_+)_+)+)+)+_");
        }
    };

    public int getOrderType() {
        return item.order_type;
    }

    // Names the transaction-details layouts bind to.
    public String getRealStatus() {
        return getStatusText();
    }

    public String getAuditTime() {
        return getAuditTimeText();
    }

    public String getCheckNo() {
        return getAuditResultTitle();
    }

    public String getCardNo() {
        return getCardText();
    }

    public String getRakePrice() {
        return getRakePriceText();
    }

    public String getCreateTime() {
        return getTimeText();
    }

    public String getAmount() {
        return getConsumeFees();
    }

    public String getConsumptionCost() {
        return getConsumeNote();
    }

    public String getDepositBank() {
        return getInformation();
    }

    public String getBankName() {
        return getPayType();
    }

    public String getAccountName() {
        return getDepositNoteText();
    }

    public String getOrderNumber() {
        return getOrderNum();
    }

    public String getTime() {
        // Returns the audit-time text, the same as getAuditTime, not the creation time that
        // getCreateTime gives.
        return getAuditTimeText();
    }
}
