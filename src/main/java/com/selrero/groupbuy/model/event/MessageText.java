/*
 * Wraps a single string in a public field set at construction.
 */
package com.selrero.groupbuy.model.event;

/**
 * 消息文本内容
 */
public class MessageText {

	public String text;

	public MessageText(String text) {
		this.text = text;
	}
}
