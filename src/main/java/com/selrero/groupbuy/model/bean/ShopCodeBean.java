/*
 * Response holding a shop's payment code, both as the encoded content and as an image address,
 * nested under list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 店铺收款码
 */
public class ShopCodeBean extends BaseResponseBean {

    /**
     * Named list, but it holds a single object.
     */
    private ShopCode list;

    public ShopCode getList() {
        return list;
    }

    public static class ShopCode {
        /**
         * 收款码内容
         */
        private String url;
        /**
         * 收款码图片地址
         */
        private String png_url;

        public String getUrl() {
            return url;
        }

        public String getPng_url() {
            return png_url;
        }
    }
}
