/*
 * Mutable wrapper for one name string, set by the constructor or the setter.
 */
package com.selrero.groupbuy.model.event;

public class NameHolder {
	private String name;

	public NameHolder(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
