/*
 * Plain holder, not a response, pairing a num string with an isClcik flag that defaults to false.
 */
package com.selrero.groupbuy.model.bean;

public class FaceValueBean {

    /**
     * num : 1
     * isClcik : false
     */

    public String num;
    public boolean isClcik;
}
