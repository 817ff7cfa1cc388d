/*
 * Keeps a selected year, month and day, starting from today, and draws that month on a 7 x 6 grid.
 * The shown month is always the selected month. Arrows and setmCurrDayToView go through
 * setSelected, which clamps the day and refreshes both the label and the grid. Taps choose only a
 * day within the month shown. daysInMonth and firstColumn work out the layout from the current
 * fields each time they are called.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;

import java.util.Calendar;

/**
 * One month as a grid of days (weeks start on Sunday) with the selected day circled. It starts on
 * today; the arrows step a month (the day is kept within the month). A tap on a day selects it and
 * calls the DateClick. The month is counted from 0, like Calendar.MONTH.
 */
public class MonthDateView extends View {
    private static final int COLUMNS = 7;
    /**
     * Six rows cover any month: 31 days starting in column 6 end in cell 36, which is row 5.
     */
    private static final int ROWS = 6;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear;
    private int mSelMonth;
    private int mSelDay;
    private final int textColor;
    private int mCircleColor;
    private TextView textView;
    private DateClick dateClick;
    private float downX;
    private float downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getResources().getColor(R.color.theme_text);
        mCircleColor = getResources().getColor(R.color.theme_focus);
        // Sunday-first columns come from DAY_OF_WEEK itself, not from the locale's first day of
        // week.
        Calendar today = Calendar.getInstance();
        mSelYear = today.get(Calendar.YEAR);
        mSelMonth = today.get(Calendar.MONTH);
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** Selects the day; the month here counts from 1. */
    public void setmCurrDayToView(int year, int month, int day) {
        // Subtracting 1 turns a 1-based month into the 0-based month setSelected expects.
        // Out-of-range days are clamped there.
        setSelected(year, month - 1, day);
    }

    public void setmCircleColor(int color) {
        this.mCircleColor = color;
        invalidate();
    }

    /** Shows "yyyy年M月" of the shown month. */
    public void setTextView(TextView textView) {
        this.textView = textView;
        updateText();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void onLeftClick() {
        // January steps back to December of the previous year; the selected day carries over and
        // is clamped.
        if (mSelMonth == 0) setSelected(mSelYear - 1, 11, mSelDay);
        else setSelected(mSelYear, mSelMonth - 1, mSelDay);
    }

    public void onRightClick() {
        if (mSelMonth == 11) setSelected(mSelYear + 1, 0, mSelDay);
        else setSelected(mSelYear, mSelMonth + 1, mSelDay);
    }

    private void setSelected(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        // daysInMonth reads the fields set just above, so they must be assigned first. January 31
        // stepped right becomes February 28, or 29 in a leap year. A day below 1 becomes 1.
        mSelDay = Math.max(1, Math.min(day, daysInMonth()));
        updateText();
        invalidate();
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() leaves no field from the current time in the calendar, so only the fields set
        // here count.
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The column (0 = Sunday) of the month's first day. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives columns 0..6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private void updateText() {
        // Adds 1 because the stored month counts from 0.
        if (textView != null) textView.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / COLUMNS;
        float cellHeight = (float) getHeight() / ROWS;
        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // Day d sits in cell first + d - 1, filled row by row: with first = 3, day 1 is row 0,
            // column 3, and day 5 is row 1, column 0.
            int cell = first + day - 1;
            float centerX = cellWidth * (cell % COLUMNS) + cellWidth / 2;
            float centerY = cellHeight * (cell / COLUMNS) + cellHeight / 2;
            if (day == mSelDay) {
                circlePaint.setColor(mCircleColor);
                canvas.drawCircle(centerX, centerY, Math.min(cellWidth, cellHeight) / 2 * 0.8f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(textColor);
            }
            // Centres the text vertically in the cell, using the paint's ascent and descent.
            canvas.drawText(String.valueOf(day), centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Claiming the down event makes the view get the matching up event.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cell is taken from the down position, not from where the finger is lifted.
            int column = (int) (downX / (getWidth() / (float) COLUMNS));
            int row = (int) (downY / (getHeight() / (float) ROWS));
            // Reverses the cell formula used in drawing. With first = 3, a tap in row 1, column 2
            // gives 7 + 2 - 3 + 1 = 7. Blank cells give a day outside the month and are ignored.
            int day = row * COLUMNS + column - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                // Only the day changes, so the month label needs no update.
                mSelDay = day;
                invalidate();
                if (dateClick != null) dateClick.onClickOnDate();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface DateClick {
        void onClickOnDate();
    }
}
