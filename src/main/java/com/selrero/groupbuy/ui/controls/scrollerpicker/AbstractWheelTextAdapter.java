package com.selrero.groupbuy.ui.controls.scrollerpicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.selrero.groupbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a WheelView as texts. Each item is shown in a TextView that configureTextView styles.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int textSize = 16;
    private final int textColor;
    private final List<WheelView> wheels = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        textColor = context.getResources().getColor(R.color.theme_text);
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine();
    }

    /** The item's view; convertView is reused when given. */
    public TextView getItem(int index, TextView convertView) {
        TextView view = convertView != null ? convertView : new TextView(context);
        configureTextView(view);
        view.setText(getItemText(index));
        return view;
    }

    void register(WheelView wheel) {
        if (!wheels.contains(wheel)) wheels.add(wheel);
    }

    void unregister(WheelView wheel) {
        wheels.remove(wheel);
    }

    /** Redraws the wheels that show this adapter, after the items changed. */
    protected void notifyDataInvalidatedEvent() {
        for (WheelView wheel : new ArrayList<>(wheels)) wheel.onDataInvalidated();
    }
}
