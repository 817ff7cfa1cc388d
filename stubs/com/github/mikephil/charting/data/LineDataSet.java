// Stand-in for MPAndroidChart 2.2.x data.LineDataSet (served only by JitPack). Obfuscated setters as the callers use
// them: a(boolean) setDrawCircles, b(int) setCircleColor, b(float) setCircleRadius (dp), f(boolean) solid line (false:
// dashed), d(float) setLineWidth (dp), e(boolean) setDrawFilled, a(float) setCubicIntensity, g(boolean) setDrawCubic,
// o(int) setFillColor, p(int) setFillAlpha.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    boolean drawCircles = true;
    int circleColor = Color.rgb(140, 234, 255);
    float circleRadius = 8f;
    boolean solidLine = true;
    float lineWidth = 1f;
    boolean drawFilled;
    float cubicIntensity = 0.2f;
    boolean drawCubic;
    int fillColor = Color.rgb(140, 234, 255);
    int fillAlpha = 85;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void a(boolean enabled) {
        drawCircles = enabled;
    }

    public void b(int color) {
        circleColor = color;
    }

    /**
     * The radius is kept in dp as given, unlike MPAndroidChart, which converts it to pixels.
     */
    public void b(float radius) {
        circleRadius = radius;
    }

    public void f(boolean solid) {
        solidLine = solid;
    }

    /**
     * The width is clamped to 0.2–10 like MPAndroidChart's, but it stays in dp, whereas the
     * library converts the clamped width to pixels.
     */
    public void d(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public void e(boolean filled) {
        drawFilled = filled;
    }

    public void a(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void g(boolean cubic) {
        drawCubic = cubic;
    }

    public void o(int color) {
        fillColor = color;
    }

    public void p(int alpha) {
        fillAlpha = alpha;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public boolean isSolidLine() {
        return solidLine;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public boolean isDrawCubic() {
        return drawCubic;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }
}
