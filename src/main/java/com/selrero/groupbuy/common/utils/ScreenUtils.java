/*
 * Reads the screen size in pixels from the context's display metrics, and converts between dp and
 * px using the metrics' density. The three extra px methods all delegate to dpToPx.
 */
package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels of a dp value, rounded. */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDimension(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getPixelSize(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        // The result is not rounded, so a round trip can drift: 28 px at density 2.75 gives about
        // 10.18 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
