/*
 * Shows a popup with year, month and day wheels whose ranges begin at a start date and whose first
 * positions follow a current date, and keeps the pick in selectedDate as a zero-padded
 * year-month-day string. The constructor parses both dates, builds the three adapters and places
 * the wheels. setDate can later point the same adapters at a new start date, so it needs the
 * constructor to have run first. Every wheel change ends in updateDays, which reads the three
 * positions, resizes the day range for that month and rewrites selectedDate. The year wheel's
 * listener also swaps the month adapter: the first year lists months only from mStartMonth, while
 * later years list all twelve.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.ui.controls.scrollerpicker.NumericWheelAdapter;
import com.selrero.groupbuy.ui.controls.scrollerpicker.OnWheelChangedListener;
import com.selrero.groupbuy.ui.controls.scrollerpicker.WheelView;

import java.util.Calendar;

/**
 * 可刷新的时间控件
 */
public class MyDatePicker extends WPopupWindow {
	public String selectedDate; // 保存选择的日期
	private Context mContext;
	private ViewFlipper viewfipper;

	/**
	 * Kept as fields so setDate and updateDays can change their ranges in place; the month adapter
	 * is replaced each time the year wheel moves.
	 */
	private DateNumericAdapter yearAdapter;
	private DateNumericAdapter monthAdapter;
	private DateNumericAdapter dayAdapter;

	private int mStartDay = 1; // 起始日期中的日
	private int mStartMonth = 1; // 首年的起始月

	private WheelView year;
	private WheelView month;
	private WheelView day;

	private View mMenuView;
	private String[] dateType; // 年 月 日
	public Button btn_submit;
	public Button btn_cancel;

	/**
	 * 
	 * @param startDate
	 *            -- 起始日期
	 * @param currentDate
	 *            -- 默认选择日期
	 */
	public MyDatePicker(final Context context, String startDate,
			String currentDate) {
		super(context);
		mContext = context;

		// The cur* values hold 0-based indexes parsed from currentDate. If startDate is absent,
		// s_year and s_month stay 0, so the test s_year > selYear is false whenever a current date
		// was given.
		int curYear;
		int curMonth, s_year = 0, s_month = 0;
		int curday;
		int selYear;

		currentDate = FormatUtils.formatDate(currentDate);
		selectedDate = currentDate;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.datepicker, null);
		viewfipper = new ViewFlipper(context);
		viewfipper.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		year = (WheelView) mMenuView.findViewById(R.id.year);
		month = (WheelView) mMenuView.findViewById(R.id.month);
		day = (WheelView) mMenuView.findViewById(R.id.day);
		btn_submit = (Button) mMenuView.findViewById(R.id.submit);
		btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Calendar calendar = Calendar.getInstance();

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// Today's year and 1-based month. The default year wheel starts at minYear.
		int minYear = calendar.get(Calendar.YEAR);
		int minMonth = 1 + calendar.get(Calendar.MONTH);
		calendar.get(Calendar.DAY_OF_MONTH);

		if (currentDate != null && currentDate.contains("-")) {
			String[] arraySet = currentDate.split("-");

			// Offset of the chosen year from this year, floored at 0 so that a past year lands on
			// the first item.
			curYear = Math.max(0, Integer.parseInt(arraySet[0]) - minYear);
			selYear = Integer.parseInt(arraySet[0]);
			// Month and day become 0-based indexes, e.g. month 7 gives 6; the split expects three
			// dash-separated parts.
			curMonth = Integer.parseInt(arraySet[1]) - 1;
			curday = Integer.parseInt(arraySet[2]) - 1;

		} else {
			curday = 0;
			curMonth = 0;
			selYear = 0;
			curYear = 0;
		}

		if (startDate != null && startDate.contains("-")) {
			String[] arraySet = startDate.split("-");

			s_year = Integer.parseInt(arraySet[0]);
			s_month = Integer.parseInt(arraySet[1]);
			mStartDay = Integer.parseInt(arraySet[2]);
		}
		dateType = this.mContext.getResources().getStringArray(R.array.date);
		// The wheel always ends 100 years past this year, whichever branch below picks its first
		// year.
		int maxYear = minYear + 100;

		// 年
		if (s_year > selYear) {
			// A start year later than the chosen year makes the wheel begin at the start year and
			// its start month. Otherwise the wheel begins at this year, and that year's first
			// month is the start month only when the start year is this year; in every other case
			// it is today's month.
			yearAdapter = new DateNumericAdapter(mContext, s_year, maxYear, 80);
			year.setCurrentItem(0);
			mStartMonth = s_month;
		} else {
			yearAdapter = new DateNumericAdapter(mContext, minYear, maxYear, 80);
			year.setCurrentItem(curYear);
			mStartMonth = s_year == minYear ? s_month : minMonth;
		}

		yearAdapter.setTextType(dateType[0]);
		year.setViewAdapter(yearAdapter);
		year.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// Item 0 is the wheel's first year, where months begin at the first selectable month. Later
				// years offer all twelve months and restore curMonth.
				if (year.getCurrentItem() != 0) {
					monthAdapter = new DateNumericAdapter(mContext, 1, 12, 5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(curMonth);
				} else {
					monthAdapter = new DateNumericAdapter(mContext, mStartMonth,
							12, 5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(0);
				}
				updateDays(year, month, day);
			}
		});

		// 月
		if (curYear != 0) {
			if (s_year > selYear) {
				monthAdapter = new DateNumericAdapter(mContext, s_month, 12, 5);
			} else {
				monthAdapter = new DateNumericAdapter(mContext, 1, 12, 5);
			}
		} else {
			monthAdapter = new DateNumericAdapter(mContext, mStartMonth, 12, 5);
		}

		monthAdapter.setTextType(dateType[1]);
		month.setViewAdapter(monthAdapter);
		if (year.getCurrentItem() == 0) {
			// In the first year the month wheel begins at mStartMonth, so the index is shifted:
			// curMonth 6 (month 7) with mStartMonth 5 gives item 2. A month before mStartMonth
			// clamps to item 0.
			month.setCurrentItem(s_year > selYear ? 0 : Math.max(0, curMonth + 1 - mStartMonth));
		} else {
			month.setCurrentItem(curMonth);
		}
		month.addChangingListener(listener);

		// 日
		if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			// In the first year and month, day item 0 stands for mStartDay, not day 1, so curday
			// would not line up there.
			day.setCurrentItem(0);
		} else {
			day.setCurrentItem(curday);
		}

		// The calendar is moved by the wheel offsets only to size a provisional day adapter;
		// updateDays resets its bounds right after.
		calendar.set(Calendar.YEAR,
				calendar.get(Calendar.YEAR) + year.getCurrentItem());
		
		if (year.getCurrentItem() == 0) {
			calendar.set(Calendar.MONTH,
					calendar.get(Calendar.MONTH) + month.getCurrentItem());
		} else {
			calendar.set(Calendar.MONTH, month.getCurrentItem());

		}

		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayAdapter = new DateNumericAdapter(mContext, 1, maxDay,
				calendar.get(Calendar.DAY_OF_MONTH) - 1);
		dayAdapter.setTextType(dateType[2]);
		day.setViewAdapter(dayAdapter);

		day.addChangingListener(listener);
		// Runs once all wheels have adapters, so the day range and selectedDate reflect the
		// initial positions.
		updateDays(year, month, day);

		viewfipper.addView(mMenuView);
		// The interval is 6,000,000 ms, i.e. 100 minutes.
		viewfipper.setFlipInterval(6000 * 1000);
		this.setContentView(viewfipper);
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		update();
	}

	/**
	 * Unlike the constructor, the year wheel here starts at the start year itself and spans 100
	 * years from it. Indexes for currentDate are then computed relative to that start.
	 */
	public void setDate(String startDate, String currentDate) {

		int curYear = 0;
		int curMonth = 0, s_year = 0, s_month = 0, s_day = 0;
		int curday = 0;

		currentDate = FormatUtils.formatDate(currentDate);
		selectedDate = currentDate;

		if (startDate != null && startDate.contains("-")) {
			String[] arraySet = startDate.split("-");

			s_year = Integer.parseInt(arraySet[0]);
			s_month = Integer.parseInt(arraySet[1]);
			s_day = Integer.parseInt(arraySet[2]);
			mStartDay = s_day;
			mStartMonth = s_month;

			yearAdapter.setDate(s_year, s_year + 100, 80);
			monthAdapter.setDate(s_month, 12, 5);

			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, s_year);
			calendar.set(Calendar.MONTH, s_month);
			dayAdapter.setDate(s_day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar
			.get(Calendar.DAY_OF_MONTH) - 1);
			

		}

		if (currentDate != null && currentDate.contains("-")) {
			String[] arraySet = currentDate.split("-");

			// A later year gives a year offset and a 0-based month over 1..12. The start year
			// gives month minus start month instead, e.g. month 7 with start month 5 gives item 2.
			if (Integer.parseInt(arraySet[0]) - s_year > 0) {
				curYear = Integer.parseInt(arraySet[0]) - s_year;
				curMonth = Integer.parseInt(arraySet[1]) - 1;
			} else {
				curYear = 0;
				curMonth = Integer.parseInt(arraySet[1]) - s_month;
			}

			// Only in the start year, when the month offset is 0, is the day counted from the start
			// day rather than from 1.
			if (curYear > 0 || curMonth > 0) {
				curday = Integer.parseInt(arraySet[2]) - 1;
			} else {
				curday = Integer.parseInt(arraySet[2]) - s_day;
			}

			// The adapters are invalidated and the day range recomputed before the wheels move.
			yearAdapter.notifyDataChanged();
			monthAdapter.notifyDataChanged();
			updateDays(year, month, day);

			// Offsets below zero, from a date before the start, clamp to item 0 on each of the
			// three wheels.
			if (curYear > 0) {
				year.setCurrentItem(curYear);
			} else {
				year.setCurrentItem(0);
			}

			if (curMonth > 0) {
				month.setCurrentItem(curMonth);
			} else {
				month.setCurrentItem(0);
			}

			if (curday > 0) {
				day.setCurrentItem(curday);
			} else {
				day.setCurrentItem(0);
			}

		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		viewfipper.startFlipping();
	}

	/**
	 * Numeric wheel adapter whose bounds can be changed in place; it draws its items at text size
	 * 18 in sans-serif.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentItem;
		int currentValue;
		int currentDay;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			currentValue = current;
			currentDay = maxValue;
			setTextSize(18);
		}

		/**
		 * Writes the inherited bounds directly, then raises the invalidation event so attached
		 * wheels reload their item count and text.
		 */
		public void setDate(int minValue, int maxValue, int current) {
			this.maxValue = maxValue;
			this.minValue = minValue;
			currentValue = current;
			notifyDataInvalidatedEvent();
		}

		public void notifyDataChanged() {
			notifyDataInvalidatedEvent();
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Records the last index whose text was requested.
			currentItem = index;
			return super.getItemText(index);
		}

		@Override
		public int getItemsCount() {
			return super.getItemsCount();

		}

	}

	/**
	 * Year is the year adapter's minimum plus its index. In the first year, month is the month
	 * adapter's minimum plus its index; in any other year it is index + 1, matching the 1..12
	 * adapter set by the year listener.
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) {

		int y = ((NumericWheelAdapter) year.getViewAdapter()).minValue()
				+ year.getCurrentItem();

		// Clamps the day index against the previous range before it is read.
		if (day.getCurrentItem() > (dayAdapter.getItemsCount() - 1)) {
			day.setCurrentItem(dayAdapter.getItemsCount() - 1);
		}

		int m = 0;
		int d;

		if (year.getCurrentItem() == 0) {
			Calendar.getInstance();
			m = month.getCurrentItem()
					+ ((NumericWheelAdapter) month.getViewAdapter()).minValue();
		} else {
			m = month.getCurrentItem() + 1;
		}
		if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			// In the first year and month, item 0 is the start day, e.g. start day 20 and item 3
			// give day 23.
			d = day.getCurrentItem()
					+ mStartDay;

			if (d < mStartDay) {
				d = mStartDay;
			}

		} else {
			d = day.getCurrentItem() + 1;
		}

		Calendar calendar = Calendar.getInstance();
		// Day 1 is set before year and month so that a current day such as 31 cannot roll the
		// lenient calendar into the next month when a shorter month is set. getTime then forces
		// the fields to be recomputed before the maximum is read.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, y);

		calendar.set(Calendar.MONTH, m - 1);

		calendar.getTime();

		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			// If the start day exceeds the month's length, e.g. 31 in a 30-day month, d is clamped
			// and the range shrinks to the single last day.
			if (d > maxDay) {
				d = maxDay;
			}
			if (mStartDay > maxDay) {
				dayAdapter.setDate(maxDay, maxDay, calendar
						.get(Calendar.DAY_OF_MONTH) - 20);
			} else {
				dayAdapter.setDate(mStartDay, maxDay, calendar
						.get(Calendar.DAY_OF_MONTH) - 20);
			}

		} else {
			dayAdapter.setDate(1, maxDay, calendar
					.get(Calendar.DAY_OF_MONTH) - 1);
		}

		// Keeps the day index inside the new day range.
		if (day.getCurrentItem() >= dayAdapter.getItemsCount()) {
			day.setCurrentItem(dayAdapter.getItemsCount() - 1);
		}

		// Month and day are zero-padded to two digits, e.g. m 3 and d 7 give "-03-07".
		if (m < 10) {
			if (d < 10) {

				selectedDate = y + "-0" + m + "-0" + d;
			} else {

				selectedDate = y + "-0" + m + "-" + d;
			}
		} else if (d < 10) {
			selectedDate = y + "-" + m + "-0" + d;
		} else {
			selectedDate = y + "-" + m + "-" + d;
		}

	}

}
