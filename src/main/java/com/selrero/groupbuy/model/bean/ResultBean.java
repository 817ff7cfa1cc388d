/*
 * Response model carrying an audit result and note in a Serializable ListBean.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;

public class ResultBean extends BaseResponseBean {

    public ListBean list;

    public static class ListBean  implements Serializable{

        /**
         * Gson reads the server key audit into this field.
         */
        @SerializedName("audit")
        public int status;
        public String note;

    }
}
