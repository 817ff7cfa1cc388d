/*
 * Holds left and right text, an int img and an isInput flag.
 */
package com.selrero.groupbuy.model.bean;

public class MeBean {
    public String leftText;
    public String rightText;
    public int img;
    public boolean isInput;
}
