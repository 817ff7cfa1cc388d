/*
 * Holds a list of shop sub-type entries, each with an icon, an industry id and a name, added to
 * the fields of BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ShopSubTypeBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean {

        public String icon;

        public String industryID;

        public String name;

        /**
         * A boxed Boolean that starts as false, so entries whose data gives no value begin
         * unselected.
         */
        public Boolean ischecked = false;
    }
}
