/*
 * Event with a comment's text, where it was sent from and a total count; all fields are public and
 * mutable.
 */
package com.selrero.groupbuy.model.event;

/**
 * Description: 评论已发送
 */
public class CommentSendEvent {
    public String content;
    /**
     * 1：在正文页评论，2：在评论页评论，3：回复
     */
    public int type;
    /**
     * 评论总数
     */
    public int count;

    /**
     * This constructor leaves count at 0.
     */
    public CommentSendEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public CommentSendEvent(String content, int type, int count) {
        this(content, type);
        this.count = count;
    }
}
