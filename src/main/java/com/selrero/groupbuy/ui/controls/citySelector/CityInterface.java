package com.selrero.groupbuy.ui.controls.citySelector;

/**
 * An item of AddressSelector: a region with a name.
 */
public interface CityInterface {
    String getName();
}
