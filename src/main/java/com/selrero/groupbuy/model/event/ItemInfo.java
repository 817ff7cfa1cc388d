/*
 * Mutable record of four independent strings (name, value, label and url). Each is read and
 * written through its own getter and setter, and each stays null until set.
 */
package com.selrero.groupbuy.model.event;

public class ItemInfo {

    private String name;
    private String value;

    private String label;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
