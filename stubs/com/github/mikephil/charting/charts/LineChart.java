// Stand-in for MPAndroidChart 2.2.x charts.LineChart (served only by JitPack): draws the x labels and the left/right
// value axes with their grid lines, then each LineDataSet as a straight or cubic line with optional fill, circles and
// value texts. Entry x indexes are positions on the x labels; values run from min(0, lowest) to the highest.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private static final int Y_LABEL_COUNT = 6;

    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private final DecimalFormat wholeFormat = new DecimalFormat("#,##0");
    private final DecimalFormat tenthFormat = new DecimalFormat("#,##0.0");
    private float yMin;
    private float yMax;
    /** The value label format for the current value range: whole numbers from a range of 10 up. */
    private DecimalFormat yFormat;
    private int xCount;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        xAxis = new XAxis();
        leftAxis = new YAxis();
        rightAxis = new YAxis();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftAxis : rightAxis;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Dragging is not supported here. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Scaling is not supported here. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Zooming is not supported here. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Zooming is not supported here. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    private String yLabel(float value) {
        return yFormat.format(value);
    }

    @Override
    protected void calculateOffsets(RectF content) {
        // All data sets share one value range here, and both axes label that same range. In the
        // library, each axis gets its own range from the sets that depend on it.
        yMin = Math.min(0f, mData.getYMin());
        yMax = mData.getYMax();
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * 0.1f; // room for the value texts above the highest point
        yFormat = yMax - yMin >= 10 ? wholeFormat : tenthFormat;
        xCount = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets())
            for (Entry e : set.getEntries()) xCount = Math.max(xCount, e.getXIndex() + 1);
        float labelWidth = textPaint.measureText(yLabel(yMax)) + 4f * density;
        if (leftAxis.isEnabled()) content.left += labelWidth;
        if (rightAxis.isEnabled()) content.right -= labelWidth;
        float labelHeight = textPaint.getTextSize() * 1.5f;
        // Any x position other than BOTTOM puts the labels above the chart here. The library also
        // honours BOTH_SIDED and the inside positions.
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= labelHeight;
        else if (xAxis.isEnabled()) content.top += labelHeight;
    }

    private float px(RectF content, float xIndex) {
        return xCount <= 1 ? content.centerX() : content.left + content.width() * xIndex / (xCount - 1);
    }

    private float py(RectF content, float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = viewPortHandler.getContentRect();
        Paint paint = renderPaint;
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // value axes: grid lines and labels
        for (YAxis axis : new YAxis[]{leftAxis, rightAxis}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == leftAxis;
            textPaint.setColor(axis.getTextColor());
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                // The six labels divide the range evenly, without the rounded steps the library's
                // axis picks. With yMin 0 and yMax 11, for example, the values are 0, 2.2, 4.4,
                // 6.6, 8.8 and 11, and they show as 0, 2, 4, 7, 9 and 11.
                float value = yMin + (yMax - yMin) * i / (Y_LABEL_COUNT - 1);
                float y = py(r, value);
                if (axis.isDrawGridLines()) {
                    paint.setColor(axis.getGridColor());
                    canvas.drawLine(r.left, y, r.right, y, paint);
                }
                canvas.drawText(yLabel(value), left ? r.left - 2f * density : r.right + 2f * density, y + textPaint.getTextSize() / 3, textPaint);
            }
            if (axis.isDrawAxisLine()) {
                paint.setColor(axis.getAxisLineColor());
                canvas.drawLine(left ? r.left : r.right, r.top, left ? r.left : r.right, r.bottom, paint);
            }
        }
        // x axis: grid lines and labels
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            List<String> labels = mData.getXVals();
            // Every x label is drawn here, even where neighbours overlap. The library skips labels
            // by default so they do not collide.
            for (int i = 0; i < xCount; i++) {
                float x = px(r, i);
                if (xAxis.isDrawGridLines()) {
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, r.top, x, r.bottom, paint);
                }
                if (i < labels.size() && labels.get(i) != null)
                    canvas.drawText(labels.get(i), x, bottom ? r.bottom + textPaint.getTextSize() * 1.2f : r.top - textPaint.getTextSize() * 0.4f, textPaint);
            }
            if (xAxis.isDrawAxisLine()) {
                paint.setColor(xAxis.getAxisLineColor());
                float y = bottom ? r.bottom : r.top;
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(r, paint);
        }
        List<LineDataSet> sets = mData.getDataSets();
        for (int k = 0; k < sets.size(); k++) drawDataSet(canvas, r, sets.get(k), k);
    }

    private void drawDataSet(Canvas canvas, RectF r, LineDataSet set, int index) {
        // With phaseX < 1 (animateX) only the entries up to that share of the x range are drawn.
        List<Entry> entries = new ArrayList<>();
        for (Entry e : set.getEntries())
            if (e.getXIndex() <= phaseX * (xCount - 1)) entries.add(e);
        if (entries.isEmpty()) return;
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = px(r, entries.get(i).getXIndex());
            ys[i] = py(r, entries.get(i).getVal() * phaseY);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < xs.length; i++) {
            if (set.isDrawCubic()) {
                int pp = Math.max(i - 2, 0), n = Math.min(i + 1, xs.length - 1);
                line.cubicTo(xs[i - 1] + (xs[i] - xs[pp]) * k, ys[i - 1] + (ys[i] - ys[pp]) * k,
                        xs[i] - (xs[n] - xs[i - 1]) * k, ys[i] - (ys[n] - ys[i - 1]) * k, xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        Paint paint = renderPaint;
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], py(r, yMin));
            fill.lineTo(xs[0], py(r, yMin));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setPathEffect(set.isSolidLine() ? null : new DashPathEffect(new float[]{10f * density, 5f * density}, 0));
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
        // Circles are drawn solid here. The library by default punches a hole in each circle
        // (setDrawCircleHole).
        if (set.isDrawCircles()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < xs.length; i++) canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * density, paint);
        }
        // Value texts appear here whenever their colour has any alpha. The library also lets the
        // set's draw-values flag turn them off.
        if (Color.alpha(set.getValueTextColor()) != 0) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xs.length; i++) {
                Entry e = entries.get(i);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, index, viewPortHandler),
                        xs[i], ys[i] - set.getCircleRadius() * density - 2f * density, textPaint);
            }
            textPaint.setTextSize(10f * density);
        }
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) labels.add(set.getLabel());
        return labels;
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSets().get(index).getColor(0);
    }
}
