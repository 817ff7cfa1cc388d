package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. One toast is reused, so a new message replaces the one still showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, CharSequence message) {
        if (context == null || message == null) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
