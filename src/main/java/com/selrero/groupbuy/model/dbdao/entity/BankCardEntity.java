/*
 * Carries one bank card bound to a user, with Gson names mapping the server's cardID, number, bank
 * and branch_bank keys onto the Java fields. Besides plain accessors it offers two display
 * helpers: a masked card number and a readable account-type label. Because of that label, the type
 * getter never returns the raw type code.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cardID")
    private String cardID;    //银行卡id
    @SerializedName("number")
    private String cardNumber;   //银行卡号
    @SerializedName("bank")
    private String cardBankName;   //银行名称
    private String isdefault;    //是否是默认银行卡
    /**
     * 用户id
     */
    private Long idInUserTable;


    @SerializedName("branch_bank")
    private String bankInfo; //银行支行信息
    private String type;   //2是对公账户，其他为个人账户
    private String location;  //银行卡所在的地址
    private String limit_money;//额度

    /**
     * Fills every field except limit_money, which stays null until setLimit_money is called.
     */
    public BankCardEntity(String cardID, String cardNumber, String cardBankName, String isdefault, Long idInUserTable, String bankInfo, String type, String location) {
        this.cardID = cardID;
        this.cardNumber = cardNumber;
        this.cardBankName = cardBankName;
        this.isdefault = isdefault;
        this.idInUserTable = idInUserTable;
        this.bankInfo = bankInfo;
        this.type = type;
        this.location = location;
    }

    public BankCardEntity() {
    }

    /**
     * Removes spaces, then keeps the last four characters: "1234 5678" becomes "12345678" and then
     * "尾号5678". cardNumber must be non-null with at least four non-space characters, otherwise a
     * NullPointerException or StringIndexOutOfBoundsException is thrown.
     */
    public String getShowCardNum() {
        String cardNum = cardNumber.replaceAll(" ", "");
        return "尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length());
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public void setCardBankName(String cardBankName) {
        this.cardBankName = cardBankName;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public Long getIdInUserTable() {
        return idInUserTable;
    }

    public void setIdInUserTable(Long idInUserTable) {
        this.idInUserTable = idInUserTable;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    /**
     * Returns a label, not the stored code. Only the string "2" maps to the company-account label.
     * Any other value, null included, maps to the personal-account label, because equals is called
     * on the literal.
     */
    public String getType() {
        return "2".equals(type) ? "公司账户" : "个人账户";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }
}
