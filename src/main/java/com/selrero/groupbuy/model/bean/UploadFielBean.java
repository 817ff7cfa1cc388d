/*
 * Response to an ID-card photo upload, returning the stored front and back image addresses nested
 * under list.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 身份证照片上传结果
 */
public class UploadFielBean extends BaseResponseBean {

    /**
     * One object holding both addresses.
     */
    private UploadEntity list;

    public UploadEntity getList() {
        return list;
    }

    public static class UploadEntity {
        /**
         * 身份证正面照片地址
         */
        private String front;
        /**
         * 身份证反面照片地址
         */
        private String back;

        public String getFront() {
            return front;
        }

        public String getBack() {
            return back;
        }
    }
}
