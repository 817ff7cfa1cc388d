/*
 * Lists child shop accounts with their ids, login time, image, phone, account, password and token;
 * ListBean and the outer bean are Serializable so the list can be serialized whole.
 */
package com.selrero.groupbuy.model.bean;

import android.text.TextUtils;

import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class ChildShopBean extends BaseResponseBean implements Serializable{


    public List<ListBean> list;

    public static class ListBean implements Serializable{
        public int shop_id;
        public String administrator_id;
        public String last_login_time;
        public String img;
        public String tel;
        public String password;
        public String account;
        public String token;
        public String create_time;
        public int user_id;
        private String shopName;// 店铺名

        /**
         * Returns the stored shopName unless it is null or empty, in which case it falls back to
         * the shop name held by DbCacheManager, so an account without its own name shows that
         * shop's name.
         */
        public String getShopName() {
            return TextUtils.isEmpty(shopName) ? DbCacheManager.getInstance().getShop().getShopName() : shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
