// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout; not served). A ViewGroup holding its content
// (the first child): pulling the content down at its top starts a refresh, pulling it up at its bottom starts a
// load-more, and the listeners are called for them. It keeps the refreshing/loading state, whether refresh and
// load-more are enabled, and whether there is more to load. Obfuscated members as the callers use them:
// m() finishRefresh, n() finishLoadmore, q() autoRefresh, a(boolean) setEnableLoadmore, b(boolean) setEnableRefresh,
// a(listener) set the refresh (c.d) or refresh+load-more (c.e, OnRefreshLoadmoreListener) listener, s() isLoadmoreFinished,
// i(boolean) setLoadmoreFinished; setHasMore(boolean) is the app's own name for !setLoadmoreFinished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Time (ms) the content takes to settle back once a refresh or load-more finishes. */
    private int minLoadTime = 300;
    private boolean refreshing;
    private boolean loading;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;

    private final int touchSlop;
    /** Pull distance (px) that starts a refresh or load-more on release. */
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- state

    /** finishRefresh */
    public void m() {
        refreshing = false;
        settle();
    }

    /** finishLoadmore */
    public void n() {
        loading = false;
        settle();
    }

    /** autoRefresh: starts a refresh as if the user had pulled; false when refresh is off or busy. */
    public boolean q() {
        if (!enableRefresh || refreshing || loading) return false;
        startRefresh();
        return true;
    }

    /** setEnableLoadmore */
    public void a(boolean enable) {
        enableLoadmore = enable;
    }

    /** setEnableRefresh */
    public void b(boolean enable) {
        enableRefresh = enable;
    }

    /** isLoadmoreFinished */
    public boolean s() {
        return loadmoreFinished;
    }

    /** setLoadmoreFinished */
    public void i(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        loadmoreFinished = !hasMore;
    }

    public int getMinLoadTime() {
        return minLoadTime;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    /** setOnRefreshListener, obfuscated listener type */
    public void a(final com.scwang.smartrefresh.layout.c.d listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                listener.onRefresh(layout);
            }
        });
    }

    /** setOnRefreshLoadmoreListener */
    public void a(OnRefreshLoadmoreListener listener) {
        setOnRefreshLoadmoreListener(listener);
    }

    /** setOnRefreshLoadmoreListener, obfuscated listener type */
    public void a(final com.scwang.smartrefresh.layout.c.e listener) {
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                listener.onRefresh(layout);
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                listener.onLoadmore(layout);
            }
        });
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        else m();
    }

    private void startLoadmore() {
        loading = true;
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        else n();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void settle() {
        View content = content();
        if (content != null && content.getTranslationY() != 0)
            content.animate().translationY(0).setDuration(minLoadTime).start();
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (refreshing || loading || Math.abs(dy) < touchSlop) break;
                if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) pulling = 1;
                else if (dy < 0 && enableLoadmore && !loadmoreFinished && !content.canScrollVertically(1)) pulling = -1;
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || pulling == 0) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the direction the pull started in moves the content, at half the finger's speed.
                content.setTranslationY(pulling > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(content.getTranslationY()) >= triggerDistance / 2;
                int direction = pulling;
                pulling = 0;
                if (!trigger) settle();
                else if (direction > 0) startRefresh();
                else startLoadmore();
                return true;
        }
        return true;
    }
}
