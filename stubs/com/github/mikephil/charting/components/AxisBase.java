// Stand-in for MPAndroidChart 2.2.x components.AxisBase (served only by JitPack). Obfuscated setters as the callers use
// them: a(boolean) setDrawGridLines, b(boolean) setDrawAxisLine, a(int) setGridColor, b(int) setAxisLineColor.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected int gridColor = Color.GRAY;
    protected int axisLineColor = Color.GRAY;

    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void a(int color) {
        gridColor = color;
    }

    public void b(int color) {
        axisLineColor = color;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
