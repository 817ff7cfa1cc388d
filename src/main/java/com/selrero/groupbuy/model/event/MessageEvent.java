/*
 * Carries no data, and the subscriber index registers no handler for it.
 */
package com.selrero.groupbuy.model.event;

public class MessageEvent {
}
