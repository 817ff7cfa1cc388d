/*
 * Serializable response with an integral string and a list of items.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class MoneyBean extends BaseResponseBean implements Serializable {


    public String integral;
    public List<ListBean> list;

    /**
     * Also Serializable, since Java serialization of the outer list needs every element to be
     * serializable.
     */
    public static class ListBean implements Serializable {

        public String name;
        public int type;
        public long value;
        public String userid;
        public String propertyid;
    }
}
