/*
 * The wheel's state is currentItem plus offset, a pixel shift of all rows, kept within half an
 * item while dragging. onDraw lays out each visible row in one reused TextView from the adapter
 * and fades rows by their distance from the centre. onTouchEvent turns drag distance into whole
 * items through setCurrentItem, which clamps and notifies, and keeps the remainder as offset.
 * ACTION_UP or ACTION_CANCEL clears offset, which snaps to the nearest item. setViewAdapter
 * registers the wheel so that adapter changes redraw it.
 */
package com.selrero.groupbuy.ui.controls.scrollerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing five items with the current one in the middle between two lines.
 * Dragging moves the current item (listeners hear each change); on release the wheel rests on the
 * nearest item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private TextView itemView;
    private float downY;
    private int downItem;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.theme_line));
        linePaint.setStrokeWidth(2);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregister(this);
        viewAdapter = adapter;
        if (adapter != null) adapter.register(this);
        invalidate();
    }

    void onDataInvalidated() {
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (kept within the items) and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        // Clamping means a drag past either end rests on the first or last item.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The loop runs over a copy, so a listener may add listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners))
                listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        // The inner height is split into five rows, so 250px gives 50px rows. The minimum of 1
        // keeps the touch maths from dividing by zero.
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // This is the top of the middle row, two rows down, which is 100 for 50px rows; the two
        // lines are drawn at 100 and 150.
        float centerTop = getPaddingTop() + itemHeight * (VISIBLE_ITEMS / 2);
        if (viewAdapter != null) {
            // Seven rows are drawn, one beyond each edge, so a row that offset shifts into view is
            // already painted.
            for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= viewAdapter.getItemsCount()) continue;
                // The same TextView is reconfigured for every row, so it must be measured and laid
                // out again before each draw.
                itemView = viewAdapter.getItem(index, itemView);
                itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                itemView.layout(0, 0, width, itemHeight);
                float top = centerTop + i * itemHeight + offset;
                // Rows fade over three rows' distance from the centre, with a floor of 0.2. For
                // example, a row two away with 50px rows gets 1 - 100/150, about 0.33.
                itemView.setAlpha(Math.max(0.2f, 1f - Math.abs(top - centerTop) / (itemHeight * 3f)));
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                itemView.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or without an adapter lets the touch go to other views.
        if (!isEnabled() || viewAdapter == null) return false;
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                // Dragging down shows earlier items. With 50px rows, a drag of 120px down from
                // item 5 rounds 2.4 to 2 and gives item 3.
                setCurrentItem(downItem - Math.round(distance / itemHeight));
                // What is left of the drag moves the items a little, unless an end is reached.
                offset = distance - (downItem - currentItem) * itemHeight;
                // Continuing that example, 120 - 2*50 = 20 stays as it is. At an end, downItem 1
                // clamped to item 0 gives 120 - 50 = 70, which is capped at 25.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    // A tap on an upper or lower row moves that row to the middle.
                    int row = (int) ((event.getY() - getPaddingTop()) / itemHeight) - VISIBLE_ITEMS / 2;
                    setCurrentItem(currentItem + row);
                }
                // Dropping the offset is the snap, because the wheel redraws centred on the
                // current item.
                offset = 0;
                invalidate();
                break;
        }
        // Consuming every event keeps the move and up events of this gesture coming to this view.
        return true;
    }
}
