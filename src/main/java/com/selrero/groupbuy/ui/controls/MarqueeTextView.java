/*
 * Single-line TextView that scrolls overflowing text as a marquee without needing real focus, by
 * staying selected and reporting focus at all times.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusableInTouchMode(true);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus keeps the marquee running while other views hold focus.
        return true;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // Ties focusability and selection to aggregated visibility, so the marquee stops while
        // hidden and resumes when shown.
        super.onVisibilityAggregated(isVisible);
        setFocusableInTouchMode(isVisible);
        setFocusable(isVisible);
        setSelected(isVisible);
    }
}
