// Stand-in for MPAndroidChart 2.2.x charts.PieChart (served only by JitPack): draws the one PieDataSet as slices in
// proportion to the values, starting at the rotation angle (degrees clockwise from 3 o'clock), with an optional hole
// (radius in % of the pie) and a half-transparent ring around it, and the value texts (in % of the total when
// setUsePercentValues is on).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private float holeRadius = 50f;
    private boolean holeTransparent;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** No centre text is drawn here. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360;
        invalidate();
    }

    /** Turning the pie by touch is not supported here. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = set.getYValueSum();
        if (total <= 0) return;
        RectF r = viewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f - set.getSelectionShift();
        if (radius <= 0) return;
        float cx = r.centerX(), cy = r.centerY();
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        Paint paint = renderPaint;
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        List<Entry> entries = set.getEntries();
        float angle = rotationAngle;
        float[] middles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f * phaseY;
            middles[i] = angle + sweep / 2;
            if (sweep > gap) {
                Path slice = new Path();
                slice.arcTo(outer, angle + gap / 2, sweep - gap);
                if (hole > 0) slice.arcTo(inner, angle + sweep - gap / 2, -(sweep - gap));
                else slice.lineTo(cx, cy);
                slice.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(slice, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            if (ring > hole) {
                Path band = new Path();
                band.setFillType(Path.FillType.EVEN_ODD);
                band.addCircle(cx, cy, ring, Path.Direction.CW);
                band.addCircle(cx, cy, hole, Path.Direction.CW);
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawPath(band, paint);
            }
            if (!holeTransparent) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, hole, paint);
            }
        }
        // Only the values are written on the slices here. The library also writes each slice's x
        // label there by default.
        if (Color.alpha(set.getValueTextColor()) != 0) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float at = (radius + hole) / 2f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                // " %" is appended here after the formatter's text. The library only converts the
                // value to percent and leaves any sign to the formatter, so a formatter that adds
                // its own sign shows it twice here.
                String text = set.getValueFormatter().getFormattedValue(value, e, 0, viewPortHandler) + (usePercentValues ? " %" : "");
                double rad = Math.toRadians(middles[i]);
                canvas.drawText(text, cx + at * (float) Math.cos(rad), cy + at * (float) Math.sin(rad), textPaint);
            }
            textPaint.setTextSize(10f * density);
        }
    }

    @Override
    protected List<String> legendLabels() {
        return mData.getXVals();
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSet().getColor(index);
    }
}
