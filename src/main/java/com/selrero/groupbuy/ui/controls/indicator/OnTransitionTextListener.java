/*
 * ScrollIndicatorView calls onTransition for each tab whenever the selection or this styler
 * changes. Both setters return this for chaining. Each setter raises a flag, so a property that
 * was never set keeps whatever the tab view already has.
 */
package com.selrero.groupbuy.ui.controls.indicator;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Styles text tabs: the selected tab gets the select colour and size (sp), the others the
 * unselect ones.
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;
    private boolean hasColor;
    private boolean hasSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        hasSize = true;
        return this;
    }

    void onTransition(View tab, boolean selected) {
        // Tabs that are not TextViews are left unstyled.
        if (!(tab instanceof TextView)) return;
        TextView text = (TextView) tab;
        if (hasColor) text.setTextColor(selected ? selectColor : unSelectColor);
        // Sizes are applied in sp; for example, setSize(16, 14) gives the selected tab 16sp and
        // the others 14sp.
        if (hasSize) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
    }
}
