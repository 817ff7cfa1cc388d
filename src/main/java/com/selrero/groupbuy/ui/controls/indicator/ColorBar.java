package com.selrero.groupbuy.ui.controls.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The line drawn under the selected tab: a colour and a height in px, as wide as the tab.
 */
public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
