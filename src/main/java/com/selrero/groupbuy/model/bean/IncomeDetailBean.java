/*
 * Holds a left and a right string, set together through the constructor.
 */
package com.selrero.groupbuy.model.bean;

public class IncomeDetailBean {

    public String left;
    public String right;

    public IncomeDetailBean(String left, String right) {
        this.left = left;
        this.right = right;
    }
}
