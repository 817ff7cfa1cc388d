/*
 * Carries no data; posting one reaches MainActivity.toBEAcademy on the main thread.
 */
package com.selrero.groupbuy.model.event;

public class BeAcademyEvent {
}
