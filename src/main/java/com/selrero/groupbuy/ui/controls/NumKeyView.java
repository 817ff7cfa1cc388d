/*
 * Builds a four-by-three grid of keys from KEYS in code. Each non-empty key reports to whichever
 * listener is set at the time of the click. The delete key is the only key whose label is longer
 * than one character, and that length decides both its style and its callback.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;

/**
 * A number pad: 1-9, then an empty key, 0 and delete. Key presses go to the OnKeyPressListener.
 */
public class NumKeyView extends LinearLayout {
    /**
     * The key at row r and column c is KEYS[r * 3 + c], so the array must keep exactly twelve
     * entries in this order.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private OnKeyPressListener listener;

    public NumKeyView(Context context) {
        this(context, null);
    }

    public NumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.theme_line));
        // One dp in pixels, rounded down. It becomes the key margins, so the background shows
        // through as grid lines.
        int gap = (int) getResources().getDisplayMetrics().density;
        int textColor = getResources().getColor(R.color.theme_text);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                final String key = KEYS[row * 3 + column];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                // Text longer than one character marks the delete key, which gets a smaller size
                // and the onDeleteKey callback.
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() > 1 ? 16 : 22);
                keyView.setTextColor(textColor);
                keyView.setBackgroundColor(key.isEmpty() || key.length() > 1 ? Color.parseColor("#F5F5F5") : Color.WHITE);
                // The empty key gets no click listener, so taps on it do nothing.
                if (!key.isEmpty()) keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it can be set or replaced after
                        // construction.
                        if (listener == null) return;
                        if (key.length() > 1) listener.onDeleteKey();
                        else listener.onInertKey(key);
                    }
                });
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                // Only left and top margins are set, so no line is drawn along the right edge or
                // the bottom.
                params.setMargins(gap, gap, 0, 0);
                line.addView(keyView, params);
            }
            // Zero height with weight 1 gives the four rows equal heights.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.listener = listener;
    }

    public interface OnKeyPressListener {
        void onInertKey(String number);

        void onDeleteKey();
    }
}
