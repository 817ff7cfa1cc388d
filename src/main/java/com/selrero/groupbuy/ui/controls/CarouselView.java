/*
 * Shows a data list as an endlessly looping, optionally auto-advancing pager built from three
 * recycled page views. setResourceId inflates those views and data arrives through add or addAll.
 * The CarouselPlan binds each item into a view and is told which data index became current. In
 * looping mode the adapter reports Integer.MAX_VALUE pages, every pager position is reduced modulo
 * the data size, and positions below 172800 are shifted up so the user can also swipe backwards. A
 * TimerHandler drives auto play with delayed MSG_NEXT messages, while touch, visibility and window
 * attach or detach stop and restart that chain through the isAuto and isPlaying flags.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.databinding.ObservableList;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.common.listener.Indicator;
import com.selrero.groupbuy.common.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CarouselView extends ViewPager {
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
    /**
     * Created in init with the default Handler constructor, so its delayed messages run on the
     * Looper of the thread that built the view.
     */
    private TimerHandler timerHandler;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_STOP = 5;
    public static final int MSG_NEXT = 6;
    public static final int MSG_LAST = 7;
    public static final int MSG_REFRESH = 8;
    private boolean isBorderAnimation = true;
    private int slideBorderMode = 1;
    private float touchX = 0.0F;
    private float downX = 0.0F;
    /**
     * False selects looping mode: getCount is Integer.MAX_VALUE and setCurrentItem shifts low
     * positions. True gives a plain pager with data.size() pages. Only refreshAdapter sets it.
     */
    private boolean hasEnd = false;
    /**
     * Cached data size used for every modulo mapping. notifyDataSetChanged, size() and the
     * adapter's notifyDataSetChanged refresh it, but add and clear do not.
     */
    private int dataCount;
    /**
     * The three page views inflated by setResourceId; pages reuse them by position % 3.
     */
    private List<View> viewList;

    private Indicator mIndicator;
    /**
     * Optional per-item delays indexed by data index, read by getRealyMilliSecond.
     */
    private int[] milliSeconds;

    public class CarouselAdapter extends PagerAdapter {
        @Override
        public void notifyDataSetChanged() {
            dataCount = data.size();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hasEnd ? data.size() : Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on each
            // notifyDataSetChanged, which is what rebinds the recycled views to changed data.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position < 0) {
                position = position + dataCount;
            }
            View view = null;
            if (viewList.size() > 0) {
                // The pager keeps the current page and one neighbour on each side, and three
                // consecutive positions always give different remainders mod 3. For example,
                // 172800, 172801 and 172802 use views 0, 1 and 2.
                view = viewList.get(position % 3);
                // Binding only happens when the data index exists; otherwise the view is returned
                // unbound and is not added to the container.
                if (dataCount > 0 && data.size() > position % dataCount) {
                    if (dataCount == 1 && mIndicator != null) {
                        mIndicator.setVisibility(INVISIBLE);
                    }
                    Object obj = data.get(position % dataCount);
                    if (carouselPlan != null) {
                        carouselPlan.onBindViewHolder(view, obj);
                    }
                    // destroyItem leaves views attached, so a reused view may still have a parent,
                    // and addView rejects a child that already has one.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    container.addView(view);
                }
            }

            // Null when setResourceId has not been called yet.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Delay for the current page. It is milliSeconds[item % dataCount] when that entry exists and
     * lies within 800..6000000 ms, otherwise milliSecond. Example: {2000, 500} on item 1 gives
     * 500, which is below 800, so 3000 is used. With no data, milliSecond is used.
     */
    private int getRealyMilliSecond() {
        int milliSecond1;
        if (milliSeconds == null) {
            milliSecond1 = milliSecond;
        } else if (dataCount > 0 && milliSeconds.length > getCurrentItem() % dataCount) {
            milliSecond1 = milliSeconds[getCurrentItem() % dataCount];
            if (milliSecond1 > 6000000 || milliSecond1 < 800) {
                milliSecond1 = milliSecond;
            }
        } else {
            milliSecond1 = milliSecond;
        }

        return milliSecond1;
    }

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setIndicator(Indicator indicator) {
        mIndicator = indicator;
    }

    /**
     * Also resynchronises dataCount with data, for example after add or clear.
     */
    public int size() {
        this.dataCount = this.data != null ? this.data.size() : 0;

        return this.dataCount;
    }

    /**
     * Order matters here. data must exist before setAdapter because the adapter reads it. The
     * first setCurrentItem(0) runs in looping mode with dataCount 0, so it lands on 172800.
     */
    private void init() {
        this.data = new ArrayList<>();
        this.adapter = new CarouselAdapter();
        setAdapter(this.adapter);
        this.timerHandler = new TimerHandler(this);
        this.viewList = new ArrayList<>();
        setCurrentItem(0);
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (data != null && !data.isEmpty()) {
                    // 设置当前的小点的位置
                    position = position % data.size();
                    if (mIndicator != null) {
                        mIndicator.setCurrentPosition(data.size() <= 1 ? 4 : 0);
                        mIndicator.setCurrentPosition(position);
                    }
                    if (carouselPlan != null) {
                        carouselPlan.onStateChange(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Turns on looping mode and auto play. It rebinds and resets the adapter, steps back one page
     * 40 ms later via MSG_REFRESH, and schedules the first MSG_NEXT unless a chain is already
     * running. With data present, setCarouselPlan and setResourceId must come first because
     * refreshAdapter binds through both.
     */
    public void startPlay(int milliSecond) {
        isAuto = true;
        refreshAdapter(false);
        timerHandler.sendEmptyMessageDelayed(MSG_REFRESH, 40);
        autoStartPlay(milliSecond);
    }

    public void refreshAdapter(boolean hasEnd) {
        this.hasEnd = hasEnd;
        for (int i = 0; i < 3; i++) {
            if (i < data.size())
                carouselPlan.onBindViewHolder(viewList.get(i), data.get(i));
        }
        adapter = new CarouselAdapter();
        setAdapter(adapter);
        notifyDataSetChanged();
        // Trace with 3 items in looping mode: setCurrentItem(2) becomes 172802 (index 2), and the
        // MSG_REFRESH queued by startPlay then moves the pager to 172801 (index 1).
        setCurrentItem(data.size() - 1);
    }

    /**
     * Does nothing while isPlaying is set, so an interval passed during play is ignored until play
     * stops.
     */
    private void autoStartPlay(int millisecond) {
        if (!isPlaying) {
            this.milliSecond = millisecond;
            timerHandler.sendEmptyMessageDelayed(MSG_NEXT, getRealyMilliSecond());
            isPlaying = true;
        }
    }

    public void startPlay() {
        startPlay(this.milliSecond);
    }

    /**
     * Clearing isAuto is what stops attach, visibility and touch-up from restarting play.
     */
    public void stopPlay() {
        isAuto = false;
        autoStopPlay();
    }

    private void autoStopPlay() {
        if (isPlaying) {
            // Only the stepping messages are removed; a queued MSG_REFRESH still runs.
            this.timerHandler.removeMessages(MSG_NEXT);
            this.timerHandler.removeMessages(MSG_LAST);
            isPlaying = false;
        }
    }

    /**
     * dataCount and the shown pages keep their old values until notifyDataSetChanged or addAll.
     * Once the delay array is dropped, every page uses milliSecond.
     */
    public void clear() {
        data.clear();
        milliSeconds = null;
    }

    /**
     * Call this after add or clear so dataCount matches data before the pages are rebuilt.
     */
    public void notifyDataSetChanged() {
        dataCount = data.size();
        adapter.notifyDataSetChanged();
        invalidate();
    }

    private CarouselPlan carouselPlan;
    private List<Object> data;
    private int resourceId;
    private CarouselAdapter adapter;

    private int loopOffset() {
        // Returns the smallest multiple of dataCount that is at least 172800, so adding it keeps
        // position % dataCount unchanged. With 7 items, 172800 % 7 is 5 and (7 - 5) % 7 is 2,
        // giving 172802. With 3 items the remainder is 0, so the result stays 172800.
        return dataCount > 0 ? 172800 + (dataCount - 172800 % dataCount) % dataCount : 172800;
    }

    @Override
    public void setCurrentItem(int position) {
        // Positions below 172800 are raised by the smallest multiple of dataCount not below 172800
        // so a looping pager can also scroll backwards from the start while keeping the same item.
        if (!hasEnd) {
            if (position < 172800) {
                position = position + loopOffset();
                super.setCurrentItem(position);
            } else {
                super.setCurrentItem(position);
            }
        } else {
            super.setCurrentItem(position);
        }
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (!hasEnd) {
            if (position < 172800) {
                position = position + loopOffset();
                super.setCurrentItem(position, smoothScroll);
            } else {
                super.setCurrentItem(position, smoothScroll);
            }
        } else {
            super.setCurrentItem(position, smoothScroll);
        }
    }

    /**
     * Inflates three separate copies with no parent so the adapter can attach them itself.
     */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
        viewList.clear();
        for (int b = 0; b < 3; b++) {
            viewList.add(LayoutInflater.from(getContext()).inflate(resourceId, null));
        }
    }

    public void setCarouselPlan(CarouselPlan carouselPlan) {
        this.carouselPlan = carouselPlan;
    }

    /**
     * onBindViewHolder fills a recycled page view with one item; onStateChange receives the data
     * index, not the raw pager position, of the newly selected page.
     */
    public interface CarouselPlan {
        void onBindViewHolder(View view, Object data);

        void onStateChange(int dataPosition);
    }

    public void add(Object object) {
        // Does not notify; dataCount stays stale until notifyDataSetChanged or size().
        data.add(object);
    }

    public <T> void addAll(Collection<T> collection) {
        // Replaces the current items rather than appending to them.
        data.clear();
        data.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * isAuto records that the caller wants auto play; isPlaying records that a MSG_NEXT chain is
     * scheduled. They differ while the view is detached, hidden or being dragged.
     */
    private boolean isAuto = false;
    private boolean isPlaying = false;
    private boolean stopScrollWhenTouch = true;
    private boolean isStopByTouch = false;

    private int milliSecond = 3000;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isAuto is kept, so onAttachedToWindow resumes play after reattaching.
        autoStopPlay();
        timerHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAuto) {
            autoStartPlay(milliSecond);
        }
    }

    public void setMilliSeconds(int[] milliSeconds) {
        this.milliSeconds = milliSeconds;
    }

    PointF downP = new PointF();
    PointF curP = new PointF();
    /**
     * 0 until the drag direction is decided, 1 for horizontal, 2 for vertical; reset on down, up
     * and cancel.
     */
    int moveState = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reports GONE while the finger is down so auto-play pauses; ACTION_UP or
                // ACTION_CANCEL reports VISIBLE to resume it.
                onVisibilityChanged(CarouselView.this, GONE);
                // With at most one item the gesture is refused, and returning false on ACTION_DOWN
                // means the rest of the gesture is not delivered here.
                if (dataCount <= 1) {
                    return false;
                } else {
                    this.moveState = 0;
                    downP.x = ev.getX();
                    downP.y = ev.getY();
                    // Lets the parent intercept until the direction is known.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Restarts only after a horizontal drag, the only case that stopped play here.
                if (moveState == 1) {
                    if (this.isAuto && this.isStopByTouch) {
                        this.autoStartPlay(milliSecond);
                    }
                }
                this.moveState = 0;
                onVisibilityChanged(CarouselView.this, VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                curP.x = ev.getX();
                curP.y = ev.getY();
                if (this.moveState == 0) {
                    double distance = Math.sqrt(Math.pow(curP.x - downP.x, 2) + Math.pow(curP.y - downP.y, 2));
                    // Direction is decided once the finger has moved more than 5 dp; the larger
                    // axis wins.
                    if (distance > ScreenUtils.dpToPx(getContext(), 5.0F)) {
                        if (Math.abs(curP.x - downP.x) > Math.abs(curP.y - downP.y)) {
                            //水平方向滑动
                            getParent().requestDisallowInterceptTouchEvent(true);
                            moveState = 1;

                            if (this.isAuto) {
                                // Marks that the drag stopped play, so ACTION_UP restarts it.
                                this.isStopByTouch = true;
                                autoStopPlay();
                            }
                        } else {
                            ///垂直方向滑动
                            getParent().requestDisallowInterceptTouchEvent(false);
                            moveState = 2;
                        }

                    }
                } else if (moveState == 2) {
                    //到父View去处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (moveState == 1) {
                    //自已处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Events that were not refused above still reach ViewPager, so paging works as usual.
        ret = super.dispatchTouchEvent(ev);
        return ret;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE stops the chain. Otherwise the chain restarts only when
        // isAuto is set and nothing is scheduled.
        if (visibility != View.VISIBLE && isAuto) {
            autoStopPlay();
        } else if (isAuto && !isPlaying) {
            this.timerHandler.sendEmptyMessageDelayed(MSG_NEXT, getRealyMilliSecond());
            isPlaying = true;
        }
    }

    /**
     * Runs one auto-play step per message. MSG_NEXT and MSG_LAST reschedule themselves with the
     * current page's delay, forming a chain that autoStopPlay ends by removing them; MSG_REFRESH
     * moves back one page once. With one item or none, no step is taken and the chain ends, and
     * isPlaying is reset so a later start can schedule again.
     */
    public static class TimerHandler extends Handler {
        WeakReference<CarouselView> weak;
        CarouselView cvp;

        public TimerHandler(CarouselView CarouselView) {
            super();
            this.weak = new WeakReference<>(CarouselView);
            this.cvp = weak.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (cvp.dataCount > 1) {
                switch (msg.what) {
                    case MSG_NEXT:
                        cvp.setCurrentItem(cvp.getCurrentItem() + 1);
                        sendEmptyMessageDelayed(MSG_NEXT, cvp.getRealyMilliSecond());
                        break;
                    case MSG_LAST:
                        cvp.setCurrentItem(cvp.getCurrentItem() - 1);
                        sendEmptyMessageDelayed(MSG_LAST, cvp.getRealyMilliSecond());
                        break;
                    case MSG_REFRESH:
                        cvp.setCurrentItem(cvp.getCurrentItem() - 1);
                        break;
                    default:
                        break;
                }
            } else if (msg.what == MSG_NEXT || msg.what == MSG_LAST) {
                cvp.isPlaying = false;
            }

        }
    }

    /**
     * Copies the whole ObservableList into a plain list on every change notification, whatever
     * range was reported, then notifies the adapter if it is still reachable. The adapter is held
     * weakly so the callback does not keep it alive; with CarouselAdapter the notify also
     * refreshes dataCount.
     */
    private static class WeakReferenceOnListChangedCallback extends ObservableList.OnListChangedCallback {
        private final WeakReference<PagerAdapter> adapterReference;
        private List<Object> data;

        public WeakReferenceOnListChangedCallback(List<Object> data, PagerAdapter adapter) {
            this.data = data;
            this.adapterReference = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList objects) {
            data.clear();
            data.addAll(objects);

            PagerAdapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList objects, int i, int i1) {
            onChanged(objects);
        }

        @Override
        public void onItemRangeInserted(ObservableList objects, int i, int i1) {
            onChanged(objects);
        }

        @Override
        public void onItemRangeMoved(ObservableList objects, int i, int i1, int i2) {
            onChanged(objects);
        }

        @Override
        public void onItemRangeRemoved(ObservableList objects, int i, int i1) {
            onChanged(objects);
        }
    }
}
