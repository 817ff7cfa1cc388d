/*
 * Lists group-buy deals to choose from; each Serializable ListBean carries two flags, is0verdue
 * and isClick, that default to false.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class ChooseGroupBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int tuan_id;
        public String title;
        public String bg_date;
        public String end_date;
        public String photo;
        public int tuan_price;
        /**
         * tuan_price is an int here, while prices in the other beans are strings.
         */
        public boolean is0verdue;
        public boolean isClick;
    }
}
