package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clearable input that filters emoji, under the name the layouts use.
 */
public class ClearFilterEditText extends NoEmojiClearEditText {

    public ClearFilterEditText(Context context) {
        super(context);
    }

    public ClearFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
