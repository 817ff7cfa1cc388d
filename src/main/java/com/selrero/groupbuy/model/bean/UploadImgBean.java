/*
 * Holds a list of image entries, each with width, height, size and image path as strings.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class UploadImgBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean {

        public String width;
        public String img;
        public String height;
        public String size;
    }
}
