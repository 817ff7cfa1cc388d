/*
 * Makes ViewPager touch handling tolerant of errors: both touch entry points catch any Exception
 * thrown by the base ViewPager and log it instead of letting it propagate.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selrero.groupbuy.common.utils.LogUtils;

public class TouchViewPager extends ViewPager {

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TouchViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the base call throws, false is returned, so the event counts as not consumed.
        boolean touchFlag = false;
        try {
            touchFlag = super.onTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return touchFlag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the base call throws, false is returned, so the event is not intercepted and goes on
        // to the child views.
        boolean touchFlag = false;
        try {
            touchFlag = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return touchFlag;
    }
}
