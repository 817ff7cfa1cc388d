/*
 * Response holding the editable basic details of a shop: name, address, phone and its sub-types.
 * The sub-types come as two comma-separated strings, one of ids and one of names, and are not
 * split here.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 店铺基本信息
 */
public class ShopEditingBean extends BaseResponseBean {

    /**
     * A single object despite the name list.
     */
    private ShopMsg list;

    public ShopMsg getList() {
        return list;
    }

    public static class ShopMsg {
        private String shop_name;
        private String addr;
        private String tel;
        /**
         * 子类型id，逗号分隔
         */
        private String tags;
        /**
         * 子类型名称，逗号分隔
         */
        private String tag_list;

        public String getShop_name() {
            return shop_name;
        }

        public String getAddr() {
            return addr;
        }

        public String getTel() {
            return tel;
        }

        public String getTags() {
            return tags;
        }

        public String getTag_list() {
            return tag_list;
        }
    }
}
