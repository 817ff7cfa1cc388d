package com.selrero.groupbuy.ui.controls.citySelector;

/**
 * Told which item of which tab was picked.
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector selector, Object item, int tabPosition, int position);
}
