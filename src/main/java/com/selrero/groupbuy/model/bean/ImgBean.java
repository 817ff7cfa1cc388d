/*
 * Image response that declares msg and status itself rather than extending BaseResponseBean; list
 * splits images into commodity_img and tuan_img, each element holding one img string.
 */
package com.selrero.groupbuy.model.bean;

import java.util.List;

public class ImgBean {


    public ListBean list;
    public String msg;
    public int status;

    public static class ListBean {
        public List<CommodityImgBean> commodity_img;
        public List<TuanImgBean> tuan_img;

        public static class TuanImgBean {

            public String img;
        }

        public static class CommodityImgBean {

            public String img;
        }
    }
}
