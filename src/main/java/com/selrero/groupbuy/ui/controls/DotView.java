/*
 * Draws dotNum circles centred in a row across the view. Only the dot at the checked index is
 * filled, and the rest are rings. The radius follows the view height, capped at 4 dp. Every setter
 * redraws, and the Indicator methods map the current position onto checked.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selrero.groupbuy.common.listener.Indicator;

/**
 * A row of page dots: the checked one is filled in the choose colour, the others are rings of the
 * normal colour. As a CarouselView indicator it follows the shown page.
 */
public class DotView extends View implements Indicator {
    /**
     * The one paint is shared by all dots, so style, colour and stroke are set again for each dot.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotNum;
    private int checked;
    private float dotStroke = 2;
    private int normalColor = Color.LTGRAY;
    private int chooseColor = Color.WHITE;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
        invalidate();
    }

    /** The ring width, in dp. */
    public void setDotStoke(float stroke) {
        this.dotStroke = stroke;
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    public void setChooseColor(int color) {
        this.chooseColor = color;
        invalidate();
    }

    /**
     * The index is not range-checked: a value outside 0..dotNum-1 draws only rings.
     */
    public void setChecked(int index) {
        this.checked = index;
        invalidate();
    }

    @Override
    public int getCurrentPosition() {
        return checked;
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        setChecked(currentPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotNum <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        // Radius is half the height but at most 4 dp; gap spaces centres three radii apart, which
        // leaves one radius of space between dots.
        float radius = Math.min(getHeight() / 2f, 4 * density);
        float gap = 3 * radius;
        // Centres the row. Width 200 px, 5 dots, density 2 and height 16 px or more give radius 8
        // and gap 24, so start = (200 - 96) / 2 = 52 and the centres are 52, 76, 100, 124 and 148.
        float start = (getWidth() - (dotNum - 1) * gap) / 2f;
        float stroke = dotStroke * density;
        for (int i = 0; i < dotNum; i++) {
            if (i == checked) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(chooseColor);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                paint.setColor(normalColor);
            }
            // A ring's radius is shrunk by half its stroke, so its outer edge lines up with a
            // filled dot of the same radius.
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius - (i == checked ? 0 : stroke / 2), paint);
        }
    }
}
