/*
 * Draws its own switch in onDraw from CompoundButton's checked state. The track fills the padded
 * area with a radius of half its height. The knob sits at the right end when checked and at the
 * left end otherwise. No button drawable or background is used.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.selrero.groupbuy.R;

/**
 * An on/off switch: a rounded track (theme colour when on, grey when off) with a white knob.
 * A tap toggles it and tells the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = getResources().getColor(R.color.theme_focus);
        offColor = getResources().getColor(R.color.theme_line);
        // Clickable so that CompoundButton's click handling toggles the checked state.
        setClickable(true);
        // Removing the default button drawable and background leaves only the shapes that onDraw
        // paints.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = isChecked() ? track.right - radius : track.left + radius;
        // The knob radius is the track's half-height less 2dp. For example, a 30px track at
        // density 2 gives a 15px corner radius and an 11px knob, centred 15px in from the end.
        canvas.drawCircle(knobX, track.centerY(), radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
