/*
 * Tabs live in a single LinearLayout child, and currentItem indexes its children, with -1 meaning
 * none is selected. Every selection change restyles all tabs through the OnTransitionTextListener
 * and scrolls to centre the chosen tab. It also invalidates, so dispatchDraw paints the ColorBar
 * under that tab after the tabs themselves.
 */
package com.selrero.groupbuy.ui.controls.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrollable row of tabs with a bar under the selected one. A tab tap, or setCurrentItem,
 * selects a tab and tells the IndicatorViewPager.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int currentItem = -1;
    private OnItemSelectedListener itemSelectedListener;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** Selects the tab; the pager follows. */
    public void setCurrentItem(int item, boolean smooth) {
        // Out-of-range and already-current items return without notifying the listener, which ends
        // the round trip through the pager. With zero tabs, every call does nothing.
        if (item < 0 || item >= tabLayout.getChildCount() || item == currentItem) return;
        currentItem = item;
        updateTabs();
        final View tab = tabLayout.getChildAt(item);
        // This is posted so the tab's position is read after layout, which has not run yet when
        // tabs have just been added.
        post(new Runnable() {
            @Override
            public void run() {
                // This centres the tab. For example, with a view width of 1080 and a tab at left
                // 900 that is 200 wide, the scroll target is 900 - 440 = 460; smoothScrollTo keeps
                // the target within the scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        // smooth is only passed on to the listener; the scroll above is always smooth.
        if (itemSelectedListener != null) itemSelectedListener.onItemSelected(item, smooth);
    }

    /** Replaces the tabs; each one spreads over an equal share when they fit. */
    void setTabs(View[] tabs) {
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index, true);
                }
            });
            // Weight 1 with wrap_content, plus fillViewport, shares leftover width evenly. When
            // the tabs are wider than the view, they keep their own widths and the row scrolls.
            tabLayout.addView(tabs[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // This is reset so that selecting tab 0 is not skipped as if it were the current item of
        // the old tabs.
        currentItem = -1;
        setCurrentItem(0, false);
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (transitionListener != null) transitionListener.onTransition(tabLayout.getChildAt(i), i == currentItem);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bounds check covers a stale currentItem and an empty row. The bar's bottom sits on
        // the view's bottom edge.
        if (scrollBar != null && currentItem >= 0 && currentItem < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(currentItem);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }

    interface OnItemSelectedListener {
        void onItemSelected(int item, boolean smooth);
    }
}
