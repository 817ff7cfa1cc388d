/*
 * Response model for one shop's ID photo record: a picture reference, organization_code, shop_id
 * and name in a single ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

public class MyIDPhotoBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean {

        public String pic;
        public String organization_code;
        public int shop_id;
        public String name;

    }
}
