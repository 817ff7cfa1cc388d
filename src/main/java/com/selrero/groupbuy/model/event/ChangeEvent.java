package com.selrero.groupbuy.model.event;

/**
 * Description: get event bus notification to change
 */

public class ChangeEvent {

}
