// Stand-in for MPAndroidChart 2.2.x utils.ViewPortHandler as obfuscated callers name it (h.j; the library is served
// only by JitPack): the area of the chart the data is drawn in.
package com.github.mikephil.charting.h;

import android.graphics.RectF;

public class j {

    protected final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
