/*
 * Standalone response model that does not extend BaseResponseBean, so it declares msg and status
 * itself. Its ListBean's status is a String, unlike the outer int.
 */
package com.selrero.groupbuy.model.bean;

public class RenZhengInfoBean {

    public String msg;
    public ListBean list;
    public int status;

    public static class ListBean {

        public String autonymid;
        public String name;
        public String indentity_card;
        public String userid;
        public String status;
        public String note;

    }
}
