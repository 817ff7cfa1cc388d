/*
 * Adds one input filter to the filters ClearEditText already has, keeping those and appending this
 * one last.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * The clearable input that filters emoji (names, titles: Chinese text passes), under the name the layouts use.
 */
public class ClearFilterEditText extends ClearEditText {

    public ClearFilterEditText(Context context) {
        this(context, null);
    }

    public ClearFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                // A surrogate (any character outside the Basic Multilingual Plane) or an
                // OTHER_SYMBOL character rejects the whole inserted span, even the plain
                // characters of a pasted text.
                if (Character.isSurrogate(source.charAt(i)) || Character.getType(source.charAt(i)) == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            // Null keeps the span as typed.
            return null;
        };
        setFilters(filters);
    }
}
