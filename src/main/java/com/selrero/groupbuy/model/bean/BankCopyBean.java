package com.selrero.groupbuy.model.bean;

import java.io.Serializable;

/**
 * 文件名：BankCopyBean
 */
public class BankCopyBean implements Serializable{

    /**
     * Serializable so the whole form can be passed as one object. Every field is an int or a
     * String.
     */
    public int type;//类型标识
    public String bank; //银行
    public String bank_id; //银行卡对应的id
    public String branch_bank;//支行
    public String location;//位置
    public String name;//持卡人
    public String number;//银行卡号
    public String phone;//手机号
    public String code; //验证码
    public String companyName;
}
