// Stand-in for MPAndroidChart 2.2.x charts.Chart (served only by JitPack): a View that holds chart data and settings
// and draws them plainly on its Canvas: the no-data text when there is no data, else the chart, its legend and
// description. animateX/animateXY grow the chart in over the given milliseconds.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    public static final int PAINT_INFO = 7;

    protected T mData;
    protected Legend legend;
    protected ViewPortHandler viewPortHandler;
    protected float density;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected Paint infoPaint;
    protected Paint descPaint;
    protected Paint textPaint;
    protected Paint renderPaint;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private String description = "Description";
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        density = getResources().getDisplayMetrics().density;
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * density);
        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setColor(Color.BLACK);
        descPaint.setTextAlign(Paint.Align.RIGHT);
        descPaint.setTextSize(9f * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(10f * density);
        renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legend = new Legend();
        viewPortHandler = new ViewPortHandler();
    }

    /** PAINT_INFO: the paint of the no-data text. */
    public Paint getPaint(int which) {
        // Only PAINT_INFO gives a paint in this stub, and every other code gives null. The library
        // also returns the description paint for PAINT_DESCRIPTION.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    /** null or "" draws no description. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0);
    }

    /** Grows the chart in along x and y over the given times; 0 leaves that direction as it is. */
    public void animateXY(int xMillis, int yMillis) {
        if (xMillis > 0) animatePhase(true, xMillis);
        if (yMillis > 0) animatePhase(false, yMillis);
    }

    private void animatePhase(final boolean x, int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) phaseX = (Float) animation.getAnimatedValue();
                else phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches get only View's own handling here, such as clicks, so a tap never highlights a
        // value. In the library, the chart's touch listener highlights the value that was touched.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            float y = getHeight() / 2f;
            if (noDataText != null && !noDataText.isEmpty()) canvas.drawText(noDataText, getWidth() / 2f, y, infoPaint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty())
                canvas.drawText(noDataTextDescription, getWidth() / 2f, y + infoPaint.getTextSize() * 1.5f, infoPaint);
            return;
        }
        List<String> labels = legendLabels();
        RectF content = viewPortHandler.getContentRect();
        float margin = 5f * density;
        content.set(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
        float square = textPaint.getTextSize();
        if (legend.isEnabled() && !labels.isEmpty()) {
            // Here every legend position other than LEFT_OF_CHART_CENTER puts the legend in one
            // row under the chart. The library places it right of, above or below the chart, left,
            // centred or right, as the position names.
            if (legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART_CENTER) {
                float width = 0;
                for (String label : labels) width = Math.max(width, textPaint.measureText(label == null ? "" : label));
                content.left += square * 1.5f + width + margin;
            } else {
                content.bottom -= square * 1.5f;
            }
        }
        calculateOffsets(content);
        drawChart(canvas);
        if (legend.isEnabled() && !labels.isEmpty()) drawLegend(canvas, labels, content, square);
        if (description != null && !description.isEmpty())
            canvas.drawText(description, getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin, descPaint);
    }

    private void drawLegend(Canvas canvas, List<String> labels, RectF content, float square) {
        boolean left = legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART_CENTER;
        float x = getPaddingLeft() + 5f * density;
        float y = left ? content.centerY() - labels.size() * square * 1.5f / 2 : getHeight() - getPaddingBottom() - 5f * density - square;
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(legendColor(i));
            canvas.drawRect(x, y, x + square, y + square, renderPaint);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x + square * 1.5f, y + square * 0.85f, textPaint);
            if (left) y += square * 1.5f;
            else x += square * 2.5f + textPaint.measureText(label);
        }
    }

    /** Narrows the content area for what the chart draws around its data (axes, labels). */
    protected void calculateOffsets(RectF content) {
    }

    protected abstract void drawChart(Canvas canvas);

    /** The labels the legend shows, in order. */
    protected abstract List<String> legendLabels();

    /** The colour of legend entry i. */
    protected abstract int legendColor(int index);
}
