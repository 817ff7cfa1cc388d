/*
 * Sets every FontIcon to one icon typeface, loaded lazily once and cached for all instances, so
 * glyph codes set as text draw as icons.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text icon drawn with the icon font from assets/fonts/iconfont.ttf.
 */
public class FontIcon extends TextView {
    /**
     * Static and shared by all instances, so the asset is read at most once per process.
     */
    private static Typeface iconFont;

    public FontIcon(Context context) {
        this(context, null);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(getIconFont(context));
    }

    /**
     * Synchronized so that concurrent first calls cannot each load the asset.
     */
    private static synchronized Typeface getIconFont(Context context) {
        if (iconFont == null) {
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            } catch (RuntimeException e) {
                // If the asset cannot be loaded, the default font is cached instead, so the error
                // does not reach view creation and no later load is tried.
                iconFont = Typeface.DEFAULT;
            }
        }
        return iconFont;
    }

    /** In sp. */
    public void setFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
