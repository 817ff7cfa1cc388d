package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The touch-safe pager, under the name activity_pay_money uses.
 */
public class CustomViewPager extends TouchViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
