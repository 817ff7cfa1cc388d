/*
 * Mutable wrapper for one string, which the no-argument constructor leaves null.
 */
package com.selrero.groupbuy.model.event;

public class TextHolder {

	private String text;

	public TextHolder() {}

	public TextHolder(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
