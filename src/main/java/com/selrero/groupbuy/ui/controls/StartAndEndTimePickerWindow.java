/*
 * Shows a bottom popup for picking a start time and an end time, each as an hour from 0 to 23 and
 * a quarter-hour minute. The constructor inflates the pickers and sets defaults of 08:30 to 18:00,
 * and setStartTime and setEndTime can preset them before showWindow. Each picker change reports
 * the old and new start and end pair to the change listener. The confirm button dismisses the
 * popup and reports the chosen pair, dated today, to the selected listener. The minute pickers
 * hold indexes into strMinutes, which are parsed back into minutes wherever a Calendar is built.
 */
package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ScreenUtils;

import java.util.Calendar;

/**
 * 带起始时间、结束时间的时间选择器
 */
public class StartAndEndTimePickerWindow implements View.OnClickListener, NumberPicker.OnValueChangeListener {


    private final Activity mContext;
    /**
     * Minute pickers store an index 0 to 3 into this array and display its text; index 3, for
     * example, means 45 minutes.
     */
    private final String[] strMinutes = new String[]{"00", "15", "30", "45"};
    private final PopupWindow mPopupWindow;
    private NumberPicker mPickerStartHour;
    private NumberPicker mPickerStartMinute;
    private NumberPicker mPickerEndHour;
    private NumberPicker mPickerEndMinute;

    public StartAndEndTimePickerWindow(Activity context) {
        mContext = context;
        View popupWindowView = initView();

        // Fills the screen width and takes half the screen height.
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) / 2);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // 透明背景，使点击外部可关闭
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
    }

    /**
     * Both listeners are optional; a null listener skips its callback.
     */
    public void setmTimeSelectChangedListener(OnTimeSelectChangedListener mTimeSelectChangedListener) {
        this.mTimeSelectChangedListener = mTimeSelectChangedListener;
    }

    private OnTimeSelectChangedListener mTimeSelectChangedListener;

    public void setTimeSelectedListener(OnTimeSelectedListener mTimeSelectedListener) {
        this.mTimeSelectedListener = mTimeSelectedListener;
    }

    private OnTimeSelectedListener mTimeSelectedListener;


    private View initView() {
        View popupWindowView = View.inflate(mContext, R.layout.template_startandend_timepicker, null);

        View btnSure = popupWindowView.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(this);


        mPickerStartHour = (NumberPicker) popupWindowView.findViewById(R.id.pickerStartHour);
        mPickerStartMinute = (NumberPicker) popupWindowView.findViewById(R.id.pickerStartMinute);
        mPickerEndHour = (NumberPicker) popupWindowView.findViewById(R.id.pickerEndHour);
        mPickerEndMinute = (NumberPicker) popupWindowView.findViewById(R.id.pickerEndMinute);

        // Zero-pads hours, e.g. 7 is shown as "07"; the minute pickers use displayed values
        // instead of this formatter.
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
            }
        };

        {
            mPickerStartHour.setMinValue(0);
            mPickerStartHour.setMaxValue(23);
            // Keeps the picker's inner text field from taking focus, so values are changed by
            // scrolling rather than typing.
            mPickerStartHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mPickerStartHour.setFormatter(formatter);
            mPickerStartHour.setValue(8);
            mPickerStartHour.setOnValueChangedListener(this);

            mPickerStartMinute.setMinValue(0);
            mPickerStartMinute.setMaxValue(strMinutes.length - 1);
            mPickerStartMinute.setDisplayedValues(strMinutes);
            mPickerStartMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Index 2 is "30", so the default start is 08:30.
            mPickerStartMinute.setValue(2);
            mPickerStartMinute.setOnValueChangedListener(this);
        }

        {
            mPickerEndHour.setMinValue(0);
            mPickerEndHour.setMaxValue(23);
            mPickerEndHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mPickerEndHour.setFormatter(formatter);
            mPickerEndHour.setValue(18);
            mPickerEndHour.setOnValueChangedListener(this);

            mPickerEndMinute.setMinValue(0);
            mPickerEndMinute.setMaxValue(strMinutes.length - 1);
            mPickerEndMinute.setDisplayedValues(strMinutes);
            mPickerEndMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Index 0 is "00", so the default end is 18:00.
            mPickerEndMinute.setValue(0);
            mPickerEndMinute.setOnValueChangedListener(this);
        }

        return popupWindowView;
    }

    public StartAndEndTimePickerWindow showWindow() {
        // Anchored at the bottom of the activity window; returning this allows chaining, e.g.
        // setStartTime(c).showWindow().
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return this;
    }

    public StartAndEndTimePickerWindow setStartTime(Calendar calendar) {
        mPickerStartHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));

        int minute = calendar.get(Calendar.MINUTE);
        // Rounds the minute up to the next quarter by picking i where strMinutes[i-1] < minute <=
        // strMinutes[i], e.g. 20 gives index 2 ("30"), 15 gives index 1 and 0 gives index 0.
        // Anything above 45 matches nothing and leaves the minute picker unchanged; the hour is
        // set either way.
        for (int i = strMinutes.length - 1; i >= 0; i--) {
            if (Integer.parseInt(strMinutes[i]) >= minute && (i == 0 || Integer.parseInt(strMinutes[i - 1]) < minute)) {
                mPickerStartMinute.setValue(i);
                break;
            }
        }
        return this;
    }

    public StartAndEndTimePickerWindow setEndTime(Calendar calendar) {
        mPickerEndHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));

        int minute = calendar.get(Calendar.MINUTE);
        // Same quarter-hour rounding as setStartTime, with the same unmatched case above 45.
        for (int i = strMinutes.length - 1; i >= 0; i--) {
            if (Integer.parseInt(strMinutes[i]) >= minute && (i == 0 || Integer.parseInt(strMinutes[i - 1]) < minute)) {
                mPickerEndMinute.setValue(i);
                break;
            }
        }
        return this;
    }

    public Calendar getSelectedStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Date fields come from now and seconds and milliseconds keep their current values, since
        // this set call only replaces year through minute.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                mPickerStartHour.getValue(),
                Integer.parseInt(strMinutes[mPickerStartMinute.getValue()]));
        return calendar;
    }

    public Calendar getSelectedEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                mPickerEndHour.getValue(),
                Integer.parseInt(strMinutes[mPickerEndMinute.getValue()]));
        return calendar;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (mTimeSelectChangedListener != null) {
            // Both From calendars start as now, so only their hour and minute reflect the pickers;
            // date, seconds and milliseconds are today's current values.
            Calendar startTimeFrom = Calendar.getInstance();
            Calendar endTimeFrom = Calendar.getInstance();
            Calendar startTimeTo;
            Calendar endTimeTo;

            // For the changed picker, the From side uses oldVal and the To side newVal, while the
            // other pickers are read as they stand. E.g. start hour 8 to 9 with start minute "30"
            // and end 18:00 gives From 08:30 to 18:00 and To 09:30 to 18:00.
            switch (picker.getId()) {
                case R.id.pickerStartHour:
                    startTimeFrom.set(Calendar.HOUR_OF_DAY, oldVal);
                    startTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerStartMinute.getValue()]));
                    endTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerEndHour.getValue());
                    endTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerEndMinute.getValue()]));

                    startTimeTo = Calendar.getInstance();
                    startTimeTo.set(Calendar.HOUR_OF_DAY, newVal);
                    startTimeTo.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerStartMinute.getValue()]));
                    // The unchanged side reuses the same Calendar object for From and To, so a
                    // listener that edits one also edits the other.
                    endTimeTo = endTimeFrom;
                    break;
                case R.id.pickerStartMinute:
                    startTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerStartHour.getValue());
                    startTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[oldVal]));
                    endTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerEndHour.getValue());
                    endTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerEndMinute.getValue()]));

                    startTimeTo = Calendar.getInstance();
                    startTimeTo.set(Calendar.HOUR_OF_DAY, mPickerStartHour.getValue());
                    startTimeTo.set(Calendar.MINUTE, Integer.parseInt(strMinutes[newVal]));
                    endTimeTo = endTimeFrom;
                    break;
                case R.id.pickerEndHour:
                    startTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerStartHour.getValue());
                    startTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerStartMinute.getValue()]));
                    endTimeFrom.set(Calendar.HOUR_OF_DAY, oldVal);
                    endTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerEndMinute.getValue()]));

                    endTimeTo = Calendar.getInstance();
                    endTimeTo.set(Calendar.HOUR_OF_DAY, newVal);
                    endTimeTo.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerEndMinute.getValue()]));
                    startTimeTo = startTimeFrom;
                    break;
                case R.id.pickerEndMinute:
                    startTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerStartHour.getValue());
                    startTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[mPickerStartMinute.getValue()]));
                    endTimeFrom.set(Calendar.HOUR_OF_DAY, mPickerEndHour.getValue());
                    endTimeFrom.set(Calendar.MINUTE, Integer.parseInt(strMinutes[oldVal]));

                    endTimeTo = Calendar.getInstance();
                    endTimeTo.set(Calendar.HOUR_OF_DAY, mPickerEndHour.getValue());
                    endTimeTo.set(Calendar.MINUTE, Integer.parseInt(strMinutes[newVal]));
                    startTimeTo = startTimeFrom;
                    break;
                default:
                    // For any other picker id, both To values are the same objects as the From
                    // values.
                    endTimeTo = endTimeFrom;
                    startTimeTo = startTimeFrom;
                    break;
            }

            mTimeSelectChangedListener.onTimeSelectChanged(startTimeFrom, endTimeFrom, startTimeTo, endTimeTo);
        }
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the callback; the pickers keep their values, so the
        // getters below still read the choice.
        mPopupWindow.dismiss();

        if (mTimeSelectedListener != null) {
            mTimeSelectedListener.onTimeSelected(getSelectedStartTime(), getSelectedEndTime());
        }
    }


    public interface OnTimeSelectChangedListener {
        /**
         * Arguments are the pair before the change, then the pair after it.
         */
        void onTimeSelectChanged(Calendar startTimeLast, Calendar endTimeLast, Calendar startTimeNow, Calendar endTimeNow);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(Calendar startTime, Calendar endTime);
    }
}
