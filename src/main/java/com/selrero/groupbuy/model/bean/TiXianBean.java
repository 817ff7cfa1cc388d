/*
 * Holds a single record with time, card, bank and amount strings under list, added to the fields
 * of BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;

public class TiXianBean extends BaseResponseBean {


    public ListBean list;

    /**
     * Every field is a String, so the record can go through Java serialization as it stands.
     */
    public static class ListBean implements Serializable {

        public String time;
        public String card_number;
        public String card_bank;
        public String rake_price;
        public String fees;
    }
}
