/*
 * Response model listing selectable shop entries with ids and names. Each entry adds an isClick
 * flag that starts false.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class ShopChooseBean extends BaseResponseBean{

    public List<ListBean> list;

    public static class ListBean {

        public String shop_id;
        public String title;
        public String tuan_id;
        public String pid;
        public String shop_name;
        public boolean isClick;

    }
}
