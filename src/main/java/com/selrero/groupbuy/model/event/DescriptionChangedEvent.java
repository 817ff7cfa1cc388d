/*
 * An id and a text, both fixed at construction since there are no setters; EventBus delivers each
 * one to every registered WebGroupActivity, PackageInfoActivity and PublishGroupBuyActivity,
 * whatever its id.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 文本描述改变通知事件
 */

public class DescriptionChangedEvent {
    private int id;

    private String description;

    public DescriptionChangedEvent(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
