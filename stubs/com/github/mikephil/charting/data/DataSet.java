// Stand-in for MPAndroidChart 2.2.x data.DataSet (served only by JitPack): entries with a label and how their values
// are drawn. Obfuscated setters as the callers use them: l(int) setColor, a(List) setColors, n(int) setValueTextColor,
// c(float) setValueTextSize (dp), a(b.i) setValueFormatter.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.b.i;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected final List<T> entries;
    protected final String label;
    protected List<Integer> colors = new ArrayList<>();
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = 17f;
    protected i valueFormatter = new i() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.h.j viewPortHandler) {
            return format.format(value);
        }
    };

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** setColor */
    public void l(int color) {
        colors.clear();
        colors.add(color);
    }

    /** setColors */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    /** setValueTextColor */
    public void n(int color) {
        valueTextColor = color;
    }

    /** setValueTextSize (dp) */
    public void c(float size) {
        // The size is kept in dp as given, unlike MPAndroidChart, which converts it to pixels when
        // it is set.
        valueTextSize = size;
    }

    /** setValueFormatter */
    public void a(i formatter) {
        valueFormatter = formatter;
    }

    public void setValueFormatter(final ValueFormatter formatter) {
        valueFormatter = new i() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.h.j viewPortHandler) {
                return formatter.getFormattedValue(value, entry, dataSetIndex, (ViewPortHandler) viewPortHandler);
            }
        };
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public i getValueFormatter() {
        return valueFormatter;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) min = Math.min(min, e.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) max = Math.max(max, e.getVal());
        return max;
    }

    public float getYValueSum() {
        float sum = 0;
        for (T e : entries) sum += Math.abs(e.getVal());
        return sum;
    }
}
