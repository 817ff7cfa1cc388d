/*
 * Holds a string of at most six characters and draws it as six bordered cells. onDraw reads the
 * stored text and the visible flag, and every setter redraws. setPassword is the single entry
 * point: clearPassword goes through it too, so the listener hears every change, clearing included.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selrero.groupbuy.R;

/**
 * A row of six password cells. The digits come from outside (setPassword, e.g. from NumKeyView);
 * each cell shows a dot, or the character when the password is visible.
 */
public class GridPasswordView extends View implements PasswordView {
    private static final int LENGTH = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String password = "";
    private boolean visible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(getResources().getColor(R.color.theme_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    /** Shows the first six characters; the listener hears the change, and the end of input at six. */
    @Override
    public void setPassword(String password) {
        // Null becomes empty and longer text is cut: "1234567" is stored as "123456".
        this.password = password == null ? "" : password.length() > LENGTH ? password.substring(0, LENGTH) : password;
        invalidate();
        if (listener != null) {
            // Fires on every call, even when the text is unchanged, and onInputFinish fires again
            // each time a six-character value is set.
            listener.onTextChanged(this.password);
            if (this.password.length() == LENGTH) listener.onInputFinish(this.password);
        }
    }

    @Override
    public String getPassWord() {
        return password;
    }

    @Override
    public void clearPassword() {
        setPassword("");
    }

    /** TEXTVISIBLE shows the characters; the other types show dots. */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        setPasswordVisibility(passwordType == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!visible);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells share the width equally, and the outer rectangle plus five inner lines form the
        // grid.
        float cell = (float) getWidth() / LENGTH;
        float height = getHeight();
        canvas.drawRect(0, 0, getWidth(), height, linePaint);
        for (int i = 1; i < LENGTH; i++) canvas.drawLine(cell * i, 0, cell * i, height, linePaint);
        // Text is half the cell height, and the offset below moves the baseline so glyphs are
        // vertically centred.
        textPaint.setTextSize(height / 2);
        for (int i = 0; i < password.length(); i++) {
            float centerX = cell * i + cell / 2;
            if (visible) {
                canvas.drawText(String.valueOf(password.charAt(i)), centerX, height / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            } else {
                // Hidden characters draw as dots with a radius of one eighth of the height.
                canvas.drawCircle(centerX, height / 2, height / 8, textPaint);
            }
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
