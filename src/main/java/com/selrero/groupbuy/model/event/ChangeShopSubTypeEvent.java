/*
 * Event carrying the chosen sub-types as two strings fixed at construction; with getters only, a
 * receiver cannot change them.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 店铺子类型已选择
 */
public class ChangeShopSubTypeEvent {
    /**
     * 子类型id，逗号分隔
     */
    private String tags;
    /**
     * 子类型名称，斜杠分隔
     */
    private String tagList;

    public ChangeShopSubTypeEvent(String tags, String tagList) {
        this.tags = tags;
        this.tagList = tagList;
    }

    public String getTags() {
        return tags;
    }

    public String getTagList() {
        return tagList;
    }
}
