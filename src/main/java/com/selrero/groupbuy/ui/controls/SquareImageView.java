/*
 * Shows a square, centre-cropped image whose height follows its width, and dims it with a
 * translucent black colour filter while it is selected.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image cell of the local picture grid; a selected cell is shaded.
 */
public class SquareImageView extends ImageView {
    private boolean selected;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Selection is shown only through the colour filter; clearing the filter removes the shade.
     */
    public void selected(boolean selected) {
        this.selected = selected;
        if (selected) setColorFilter(Color.parseColor("#77000000"));
        else clearColorFilter();
    }

    public void selectedReverse() {
        selected(!selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height copies the width the grid
        // column allows.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
