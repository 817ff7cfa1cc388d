package com.selrero.groupbuy.ui.controls.scrollerpicker;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, each followed by the text type (e.g. "年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    protected int minValue;
    protected int maxValue;
    private String textType = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int minValue() {
        return minValue;
    }

    /** The unit shown after each number. */
    public void setTextType(String textType) {
        this.textType = textType == null ? "" : textType;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return (minValue + index) + textType;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
