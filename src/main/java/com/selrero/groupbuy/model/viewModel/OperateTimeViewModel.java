/*
 * Holds an operating schedule: which weekdays are open, and whether the hours are all day or a
 * start-end range, in forms both data binding and the server use. Each day has a checked flag
 * mirrored in SELECTED_DAYS, a SparseArray keyed 0 for Monday through 6 for Sunday. Every day
 * setter keeps flag and array in step, and the display and request strings are built from the
 * array in key order. The object is Parcelable so OperateDayOfWeekFragment can receive it in its
 * arguments. The view callback and fragment manager must be set before the commands run. Server
 * values come in through the setHttp methods and go out through the getHttp methods.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.DateRangeCallback;
import com.selrero.groupbuy.ui.fragments.OperateDayOfWeekFragment;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;

import java.util.Calendar;

public class OperateTimeViewModel extends BaseParcelableViewModel {
    /**
     * Receives the range choice; it is not written to the parcel, so a copy rebuilt from one needs
     * setView again.
     */
    private DateRangeCallback mView;
    /**
     * Used only by OperateDayOfWeekCommand and must be set before that command runs.
     */
    private FragmentManager mFragmentManager;
    /**
     * Labels from Monday at index 0 to Sunday at index 6. The index is both the SELECTED_DAYS key
     * and the day number sent to the server.
     */
    private final String[] DAY_WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public void setView(DateRangeCallback view){
        mView = view;
    }

    public void setFragmentManager(FragmentManager fragmentManager){
        mFragmentManager = fragmentManager;
    }

    public Selectable OperateDayOfWeekCommand = new SelectableItem() {
        @Override
        public void performAction(Object o) {
            // Replaces the container's content with the weekday picker and passes this object
            // under "viewModel". The back stack entry lets back return here.
            // commitAllowingStateLoss lets the tap work after state is saved, but the transaction
            // can then be lost on restore.
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            Fragment fragment = new OperateDayOfWeekFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("viewModel", OperateTimeViewModel.this);
            fragment.setArguments(bundle);
            fragmentTransaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit,
                    R.anim.fragment_close_enter, R.anim.fragment_close_exit);
            fragmentTransaction.replace(R.id.layoutFragmentContainer, fragment)
                    .addToBackStack(OperateDayOfWeekFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    };

    public Selectable ChoiceOperateTimeCommand = new SelectableItem() {
        @Override
        public void performAction(Object o) {
            // Passes two Calendars that both hold the current time; mView must have been set or
            // this throws.
            mView.onDateRangeSelected(Calendar.getInstance(), Calendar.getInstance());
        }
    };

    private boolean isMondayChecked = true;
    private boolean isTuesdayChecked = true;
    private boolean isWednesdayChecked = true;
    private boolean isThursdayChecked = true;
    private boolean isFridayChecked = true;
    private boolean isSaturdayChecked = true;
    private boolean isSundayChecked = true;

    private String startTime = "08:30";
    private String endTime = "18:30";
    /**
     * SparseArray keeps keys ascending, so output always runs Monday to Sunday whatever order days
     * were checked in.
     */
    private final SparseArray<String> SELECTED_DAYS = new SparseArray<>();
    private boolean isAlldayChecked;

    /**
     * Defaults to all seven days, matching the seven day flags that start true.
     */
    public OperateTimeViewModel() {
        SELECTED_DAYS.put(0, DAY_WEEK[0]);
        SELECTED_DAYS.put(1, DAY_WEEK[1]);
        SELECTED_DAYS.put(2, DAY_WEEK[2]);
        SELECTED_DAYS.put(3, DAY_WEEK[3]);
        SELECTED_DAYS.put(4, DAY_WEEK[4]);
        SELECTED_DAYS.put(5, DAY_WEEK[5]);
        SELECTED_DAYS.put(6, DAY_WEEK[6]);
    }

    /**
     * SELECTED_DAYS is not read from the parcel; it is rebuilt from the restored flags, so only
     * checked days come back.
     */
    protected OperateTimeViewModel(Parcel in) {
        this.isMondayChecked = in.readByte() != 0;
        this.isTuesdayChecked = in.readByte() != 0;
        this.isWednesdayChecked = in.readByte() != 0;
        this.isThursdayChecked = in.readByte() != 0;
        this.isFridayChecked = in.readByte() != 0;
        this.isSaturdayChecked = in.readByte() != 0;
        this.isSundayChecked = in.readByte() != 0;
        this.isAlldayChecked = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        if (isMondayChecked) SELECTED_DAYS.put(0, DAY_WEEK[0]);
        if (isTuesdayChecked) SELECTED_DAYS.put(1, DAY_WEEK[1]);
        if (isWednesdayChecked) SELECTED_DAYS.put(2, DAY_WEEK[2]);
        if (isThursdayChecked) SELECTED_DAYS.put(3, DAY_WEEK[3]);
        if (isFridayChecked) SELECTED_DAYS.put(4, DAY_WEEK[4]);
        if (isSaturdayChecked) SELECTED_DAYS.put(5, DAY_WEEK[5]);
        if (isSundayChecked) SELECTED_DAYS.put(6, DAY_WEEK[6]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Changing the order of these writes needs the same change to the reads in the Parcel
        // constructor.
        dest.writeByte((byte) (isMondayChecked ? 1 : 0));
        dest.writeByte((byte) (isTuesdayChecked ? 1 : 0));
        dest.writeByte((byte) (isWednesdayChecked ? 1 : 0));
        dest.writeByte((byte) (isThursdayChecked ? 1 : 0));
        dest.writeByte((byte) (isFridayChecked ? 1 : 0));
        dest.writeByte((byte) (isSaturdayChecked ? 1 : 0));
        dest.writeByte((byte) (isSundayChecked ? 1 : 0));
        dest.writeByte((byte) (isAlldayChecked ? 1 : 0));
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeStringArray(this.DAY_WEEK);
    }

    @Bindable
    public boolean isMondayChecked() {
        return isMondayChecked;
    }

    /**
     * Acts only on a real change: it notifies the binding and adds or removes key 0 so the day
     * strings follow. The six setters below do the same with their own keys 1 to 6.
     */
    public void isMondayChecked(boolean mondayChecked) {
        if (isMondayChecked != mondayChecked) {
            isMondayChecked = mondayChecked;
            notifyPropertyChanged(BR.mondayChecked);
            if (isMondayChecked) {
                SELECTED_DAYS.put(0, DAY_WEEK[0]);
            } else {
                SELECTED_DAYS.remove(0);
            }
        }
    }

    @Bindable
    public boolean isTuesdayChecked() {
        return isTuesdayChecked;
    }

    public void isTuesdayChecked(boolean tuesdayChecked) {
        if (isTuesdayChecked != tuesdayChecked) {
            isTuesdayChecked = tuesdayChecked;
            notifyPropertyChanged(BR.tuesdayChecked);
            if (isTuesdayChecked) {
                SELECTED_DAYS.put(1, DAY_WEEK[1]);
            } else {
                SELECTED_DAYS.remove(1);
            }
        }
    }

    @Bindable
    public boolean isWednesdayChecked() {
        return isWednesdayChecked;
    }

    public void isWednesdayChecked(boolean wednesdayChecked) {
        if (isWednesdayChecked != wednesdayChecked) {
            isWednesdayChecked = wednesdayChecked;
            notifyPropertyChanged(BR.wednesdayChecked);
            if (isWednesdayChecked) {
                SELECTED_DAYS.put(2, DAY_WEEK[2]);
            } else {
                SELECTED_DAYS.remove(2);
            }
        }
    }

    @Bindable
    public boolean isThursdayChecked() {
        return isThursdayChecked;
    }

    public void isThursdayChecked(boolean thursdayChecked) {
        if (isThursdayChecked != thursdayChecked) {
            isThursdayChecked = thursdayChecked;
            notifyPropertyChanged(BR.thursdayChecked);
            if (isThursdayChecked) {
                SELECTED_DAYS.put(3, DAY_WEEK[3]);
            } else {
                SELECTED_DAYS.remove(3);
            }
        }
    }

    @Bindable
    public boolean isFridayChecked() {
        return isFridayChecked;
    }

    public void isFridayChecked(boolean fridayChecked) {
        if (isFridayChecked != fridayChecked) {
            isFridayChecked = fridayChecked;
            notifyPropertyChanged(BR.fridayChecked);
            if (isFridayChecked) {
                SELECTED_DAYS.put(4, DAY_WEEK[4]);
            } else {
                SELECTED_DAYS.remove(4);
            }
        }
    }

    @Bindable
    public boolean isSaturdayChecked() {
        return isSaturdayChecked;
    }

    public void isSaturdayChecked(boolean saturdayChecked) {
        if (isSaturdayChecked != saturdayChecked) {
            isSaturdayChecked = saturdayChecked;
            notifyPropertyChanged(BR.saturdayChecked);
            if (isSaturdayChecked) {
                SELECTED_DAYS.put(5, DAY_WEEK[5]);
            } else {
                SELECTED_DAYS.remove(5);
            }
        }
    }

    @Bindable
    public boolean isSundayChecked() {
        return isSundayChecked;
    }

    public void isSundayChecked(boolean sundayChecked) {
        if (isSundayChecked != sundayChecked) {
            isSundayChecked = sundayChecked;
            notifyPropertyChanged(BR.sundayChecked);
            if (isSundayChecked) {
                SELECTED_DAYS.put(6, DAY_WEEK[6]);
            } else {
                SELECTED_DAYS.remove(6);
            }
        }
    }

    @Bindable
    public boolean isAlldayChecked() {
        return isAlldayChecked;
    }

    public void isAlldayChecked(boolean alldayChecked) {
        if (isAlldayChecked != alldayChecked) {
            isAlldayChecked = alldayChecked;
            notifyPropertyChanged(BR.alldayChecked);
            // Also notifies showOperateTime, whose text switches between the all-day label and the
            // time range.
            notifyPropertyChanged(BR.showOperateTime);
        }
    }

    public String getStartTime() {
        // While all-day is on, the stored start is overwritten with 00:00. It stays that way after
        // all-day is turned off, until setStartTime is called.
        if (isAlldayChecked)
            startTime = "00:00";
        return startTime;
    }

    public void setStartTime(String startTime) {
        // Zero-padded by formatDisplayTime, so "8:5" is stored as "08:05".
        this.startTime = formatDisplayTime(startTime);
    }

    public String getEndTime() {
        // Same overwrite as getStartTime, with 23:59, and it likewise persists after all-day is
        // turned off.
        if (isAlldayChecked)
            endTime = "23:59";
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = formatDisplayTime(endTime);
    }

    private String formatDisplayTime(String time) {
        // Input must contain a colon, or arrays[1] is out of range. A part is padded only when it
        // has at most one character, and text after a second colon is dropped: "9:30:15" gives
        // "09:30".
        String[] arrays = time.split(":");
        if (arrays[0].length() <= 1)
            arrays[0] = "0" + arrays[0];
        if (arrays[1].length() <= 1)
            arrays[1] = "0" + arrays[1];
        return arrays[0] + ":" + arrays[1];
    }

    public String getDaysOfWeek() {
        // An empty selection gives "" and one day gives its label. Otherwise, if every adjacent
        // key pair differs by one, a range is shown: keys 0 to 4 give count 4 = size-1, so "周一 至
        // 周五". Keys 0, 2, 3 give count 1, so the labels are joined with "、".
        int size = SELECTED_DAYS.size(); //获取SparseArray的大小
        if (size < 1) return "";
        else if (size == 1) return SELECTED_DAYS.valueAt(0);
        int count = 0;
        for (int i = size - 1; i >= 1; i--) { //判断相邻两个key是否连续, 是则计数加1
            //noinspection DifferentKeyType
            count = (SELECTED_DAYS.keyAt(i) - SELECTED_DAYS.keyAt(i - 1) == 1) ? count + 1 : count;
        }
        if (count == size - 1) { //判断是否都连续了
            return SELECTED_DAYS.valueAt(0) + " 至 " + SELECTED_DAYS.valueAt(count);
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            buffer.append(SELECTED_DAYS.valueAt(i));
            buffer.append("、");
        }
        // Drops the separator that was appended after the last label.
        buffer.deleteCharAt(buffer.lastIndexOf("、"));
        return buffer.toString();
    }

    public boolean hasSelectedDays() {
        return SELECTED_DAYS.size() >= 1;
    }

    public String getHttpOperateDay() {
        // Keys are joined in ascending order with commas: Monday, Wednesday and Thursday give
        // "0,2,3", and no days give "".
        int size = SELECTED_DAYS.size();
        if (size < 1) return "";
        else if (size == 1) return String.valueOf(SELECTED_DAYS.keyAt(0));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            buffer.append(String.valueOf(SELECTED_DAYS.keyAt(i)));
            buffer.append(",");
        }
        buffer.deleteCharAt(buffer.lastIndexOf(","));
        return buffer.toString();
    }

    public int getHttpOperateTimeType() {
        // 0 means all day and 1 means the start-end range; setHttpOperateTimeType maps back the
        // same way.
        return isAlldayChecked ? 0 : 1;
    }

    public String getHttpOperateTime() {
        // For example "08:30-18:30", or "00:00-23:59" when all day is on.
        return getStartTime() + "-" + getEndTime();
    }

    public void setHttpOperateDay(String httpOperateDay) {
        // Each day is set by whether its digit appears anywhere in the string: "0,2,3" checks
        // Monday, Wednesday and Thursday and unchecks the rest. An empty or null string leaves the
        // current selection unchanged.
        if (TextUtils.isEmpty(httpOperateDay)) return;
        isMondayChecked(httpOperateDay.contains("0"));
        isTuesdayChecked(httpOperateDay.contains("1"));
        isWednesdayChecked(httpOperateDay.contains("2"));
        isThursdayChecked(httpOperateDay.contains("3"));
        isFridayChecked(httpOperateDay.contains("4"));
        isSaturdayChecked(httpOperateDay.contains("5"));
        isSundayChecked(httpOperateDay.contains("6"));
    }

    public void setHttpOperateTimeType(int httpOperateTimeType) {
        // Any value other than 0 turns all-day off.
        isAlldayChecked(httpOperateTimeType == 0);
    }

    public void setHttpOperateTime(String httpOperateTime) {
        // Needs a hyphen and two parts: "9:00-18:30" sets start "09:00" and end "18:30". "9:00-"
        // splits into one part, so both times stay unchanged.
        if (TextUtils.isEmpty(httpOperateTime) || !httpOperateTime.contains("-"))
            return;
        String[] arrays = httpOperateTime.split("-");
        if (arrays.length < 2) return;
        setStartTime(arrays[0]);
        setEndTime(arrays[1]);
    }

    @Bindable
    public String getShowOperateTime() {
        // With the default hours this reads "08:30至18:30".
        return isAlldayChecked() ? "全天" : (getStartTime() + "至" + getEndTime());
    }

    @Bindable
    public String getShowOperateDayOfWeek() {
        // Built from SELECTED_DAYS on each read rather than stored.
        return getDaysOfWeek();
    }

    /**
     * Rebuilds instances through the Parcel constructor when the object is read back from a
     * parcel.
     */
    public static final Parcelable.Creator<OperateTimeViewModel> CREATOR = new Parcelable.Creator<OperateTimeViewModel>() {
        @Override
        public OperateTimeViewModel createFromParcel(Parcel source) {
            return new OperateTimeViewModel(source);
        }

        @Override
        public OperateTimeViewModel[] newArray(int size) {
            return new OperateTimeViewModel[size];
        }
    };
}
