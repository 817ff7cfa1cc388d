package com.selrero.groupbuy.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyboardObserver {

    public static void attach(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                // A quarter of the screen tells a keyboard from the navigation bar.
                boolean shown = height > root.getRootView().getHeight() / 4;
                if (shown && keyboardHeight == 0) {
                    keyboardHeight = height;
                    listener.onKeyboardShown(height);
                } else if (!shown && keyboardHeight != 0) {
                    listener.onKeyboardHidden(keyboardHeight);
                    keyboardHeight = 0;
                }
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
