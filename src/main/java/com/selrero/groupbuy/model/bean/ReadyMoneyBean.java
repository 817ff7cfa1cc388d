/*
 * Response model for one cash record in a Serializable ListBean with price, remittal, rake_price,
 * note, odrer_num and time strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;

public class ReadyMoneyBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean  implements Serializable{

        public String price;
        public String remittal;
        public String rake_price;
        public String note;
        public String odrer_num;
        public String time;

    }
}
