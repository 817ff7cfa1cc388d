/*
 * Pairs a text with an int icon value. Both are set together in the constructor and can be changed
 * later through the setters.
 */
package com.selrero.groupbuy.model.bean;

public class ShopVerificationBean {

    private String Text;
    private int icon;

    public ShopVerificationBean(String Text, int icon) {
        this.Text = Text;
        this.icon = icon;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
