/*
 * Empty type with no fields or methods, so only its class carries meaning.
 */
package com.selrero.groupbuy.model.event;

public class EvaluateEvent {

}
