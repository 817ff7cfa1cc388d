/*
 * Deposit info: list carries line_money and money strings, an int open and a BankCardEntity card.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

public class DepositInfoBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean {

        public String line_money;
        public BankCardEntity card;
        public String money;
        public int open;
    }
}
