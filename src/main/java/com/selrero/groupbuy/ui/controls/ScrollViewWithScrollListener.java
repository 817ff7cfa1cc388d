/*
 * Forwards each change in vertical scroll offset of a ScrollView to one registered listener,
 * dropping the horizontal and previous offsets.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithScrollListener extends ScrollView {

    private OnScrollChangedListener mListener;

    public ScrollViewWithScrollListener(Context context) {
        super(context);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // t is the new top scroll offset in pixels.
            mListener.onScrollChanged(t);
        }
    }

    /**
     * Replaces any earlier listener rather than adding to it; passing null stops the callbacks.
     */
    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }
}
