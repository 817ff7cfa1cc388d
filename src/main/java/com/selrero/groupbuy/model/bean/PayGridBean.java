/*
 * A grid cell's label text plus an int image value. The one-argument constructor leaves img at 0.
 */
package com.selrero.groupbuy.model.bean;

public class PayGridBean {

    public String text;

    public int img;

    public PayGridBean(String text) {
        this.text = text;
    }

    public PayGridBean(String text, int img) {
        this.text = text;
        this.img = img;
    }
}
