// Stand-in for MPAndroidChart 2.2.x data.ChartData (served only by JitPack): the x labels and the data sets drawn
// against them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<String> xVals;
    protected final List<T> dataSets;

    /**
     * This stub accepts data sets with more entries than there are x labels, unlike
     * MPAndroidChart, which throws IllegalArgumentException.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getEntries().isEmpty()) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getEntries().isEmpty()) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0 : max;
    }
}
