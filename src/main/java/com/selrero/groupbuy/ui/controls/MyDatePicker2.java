/*
 * Shows a popup with year, month and day wheels bounded by a start date and an end date,
 * positioned from an initial date, and keeps the pick in date as a zero-padded year-month-day
 * string. The constructor parses the three dates, builds the year and month adapters and leaves
 * the day adapter to updateDays. The year wheel's listener rebuilds the month adapter so that the
 * first year starts at the start month, the last year stops at the end month, and a single-year
 * range uses both bounds. Any change on any wheel runs updateDays, which creates a new day adapter
 * sized for that month, using the start day or end day as a bound in the boundary months, and
 * rewrites date.
 */
package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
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
import com.selrero.groupbuy.ui.controls.scrollerpicker.NumericWheelAdapter;
import com.selrero.groupbuy.ui.controls.scrollerpicker.OnWheelChangedListener;
import com.selrero.groupbuy.ui.controls.scrollerpicker.WheelView;

import java.util.Calendar;

public class MyDatePicker2 extends WPopupWindow {
	public String date;
	private Activity mContext;
	private ViewFlipper viewfipper;

	/**
	 * When an initial date is given, mCurMonth and mCurDay become 0-based indexes parsed from it;
	 * otherwise these defaults remain.
	 */
	private int mCurYear = 80;
	private int mCurMonth = 5;
	private int mCurDay = 14;

	/**
	 * Each set stays 0 when its date string is absent or has no dash.
	 */
	private int beginYear;
	private int beginMonth;
	private int beginDay;
	private int endYear;
	private int endMonth;
	private int endDay;

	private DateNumericAdapter yearAdapter;
	private DateNumericAdapter monthAdapter;
	private DateNumericAdapter dayAdapter;

	private WheelView year;
	private WheelView month;
	private WheelView day;

	private View mMenuView;
	private String[] dateType; // 年 月 日
	/**
	 * These fields are static, so they hold the buttons of the most recently constructed picker.
	 */
	public static Button btn_submit;
	public static Button btn_cancel;

	public MyDatePicker2(Activity context, String start, String now, String end) {
		super(context);
		mContext = context;

		// Holds the raw initial string until updateDays overwrites it during construction.
		date = now;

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

		int minyear = calendar.get(Calendar.YEAR);

		if (date != null && date.contains("-")) {
			String[] arraySet = date.split("-");
			mCurYear = Math.abs(minyear - Integer.parseInt(arraySet[0]));
			mCurMonth = Integer.parseInt(arraySet[1]) - 1;
			mCurDay = Integer.parseInt(arraySet[2]) - 1;
		}

		if (start != null && start.contains("-")) {
			String[] arraySet = start.split("-");
			beginYear = Integer.parseInt(arraySet[0]);
			beginMonth = Integer.parseInt(arraySet[1]);
			beginDay = Integer.parseInt(arraySet[2]);
		}

		if (end != null && end.contains("-")) {
			String[] arraySet = end.split("-");
			endYear = Integer.parseInt(arraySet[0]);
			endMonth = Integer.parseInt(arraySet[1]);
			endDay = Integer.parseInt(arraySet[2]);
		}

		dateType = mContext.getResources().getStringArray(R.array.date);
		// 年
		yearAdapter = new DateNumericAdapter(context, beginYear, endYear, 80);
		yearAdapter.setTextType(dateType[0]);
		year.setViewAdapter(yearAdapter);
		year.setCurrentItem(0);
		year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The single-year case is tested first so both the start and the end month bound
				// it. Otherwise the last year ends at endMonth, and the first year begins at
				// beginMonth on item 0.
				if (beginYear == endYear) {
					monthAdapter = new DateNumericAdapter(context, beginMonth,
							endMonth, 5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(mCurMonth);
				} else if (year.getCurrentItem() == yearAdapter.getItemsCount() - 1) {
					monthAdapter = new DateNumericAdapter(context, 1, endMonth,
							5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(mCurMonth);
				} else if (year.getCurrentItem() == 0) {
					monthAdapter = new DateNumericAdapter(context, beginMonth,
							12, 5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(0);
				} else {
					monthAdapter = new DateNumericAdapter(context, 1, 12, 5);
					monthAdapter.setTextType(dateType[1]);
					month.setViewAdapter(monthAdapter);
					month.setCurrentItem(mCurMonth);
				}
				updateDays(year, month, day);
			}
		});
		// 月
		if (beginYear == endYear) {
			monthAdapter = new DateNumericAdapter(context, beginMonth,
					endMonth, 5);
		} else {
			monthAdapter = new DateNumericAdapter(context, beginMonth, 12, 5);
		}

		monthAdapter.setTextType(dateType[1]);
		month.setViewAdapter(monthAdapter);
		// The index is shifted by beginMonth because the wheel starts there: mCurMonth 6 (month 7)
		// with beginMonth 5 gives item 2.
		month.setCurrentItem(mCurMonth + 1 - beginMonth);
		month.addChangingListener(listener);
		// 日
		updateDays(year, month, day);
		// The updateDays call before this creates the day adapter before the day index is set. In
		// the first year and month, item 0 is the start day, so the parsed day index is used only
		// for other months.
		if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			day.setCurrentItem(0);
		} else {
			day.setCurrentItem(mCurDay);
		}
		// Runs again so that date reflects the chosen day.
		updateDays(year, month, day);
		day.addChangingListener(listener);

		viewfipper.addView(mMenuView);
		// The interval is 6,000,000 ms, i.e. 100 minutes.
		viewfipper.setFlipInterval(6000 * 1000);
		this.setContentView(viewfipper);
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		update();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		viewfipper.startFlipping();
	}

	/**
	 * Numeric wheel adapter drawn at text size 18 in sans-serif; getItemText records the last
	 * index it rendered.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(18);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			currentItem = index;
			return super.getItemText(index);
		}
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) {

		// Day 1 is set before year and month so the current day of the month cannot roll the
		// lenient calendar into the next month when a shorter month is set.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, beginYear + year.getCurrentItem());

		// Calendar months are 0-based. In the first year, item 0 is beginMonth; in any other year,
		// item 0 is January.
		if (year.getCurrentItem() == 0) {
			calendar.set(Calendar.MONTH,
					beginMonth - 1 + month.getCurrentItem());
		} else {
			calendar.set(Calendar.MONTH, month.getCurrentItem());

		}
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Order settles overlapping cases: a range inside one month uses beginDay..endDay, the
		// first month starts at beginDay, the last year's last month stops at endDay, and any
		// other month runs 1..maxDay. For example, beginDay 20 in a 30-day month gives 11 items,
		// 20 to 30.
		if (beginYear == endYear && beginMonth == endMonth) {
			dayAdapter = new DateNumericAdapter(mContext, beginDay, endDay,
					calendar.get(Calendar.DAY_OF_MONTH) - 20);
		} else if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			dayAdapter = new DateNumericAdapter(mContext, beginDay, maxDay,
					calendar.get(Calendar.DAY_OF_MONTH) - 20);
		} else if (year.getCurrentItem() == yearAdapter.getItemsCount() - 1
				&& month.getCurrentItem() == monthAdapter.getItemsCount() - 1) {
			dayAdapter = new DateNumericAdapter(mContext, 1, endDay,
					calendar.get(Calendar.DAY_OF_MONTH) - 1);
		} else {
			dayAdapter = new DateNumericAdapter(mContext, 1, maxDay,
					calendar.get(Calendar.DAY_OF_MONTH) - 1);
		}

		dayAdapter.setTextType(dateType[2]);
		// Each call replaces the previous adapter, so the day index is clamped to the new count
		// next.
		day.setViewAdapter(dayAdapter);

		int y = beginYear + year.getCurrentItem();

		if (day.getCurrentItem() > (dayAdapter.getItemsCount() - 1)) {
			day.setCurrentItem(dayAdapter.getItemsCount() - 1);
		}

		int m = 0;
		int d = 0;

		if (year.getCurrentItem() == 0) {
			// m is 1-based. In the first year, item 0 maps to beginMonth, e.g. beginMonth 5 and
			// item 2 give 7.
			m = beginMonth + month.getCurrentItem();
		} else {
			m = month.getCurrentItem() + 1;
		}
		if (year.getCurrentItem() == 0 && month.getCurrentItem() == 0) {
			// In the first month, item 0 is beginDay, e.g. beginDay 20 and item 3 give 23.
			d = beginDay + day.getCurrentItem();
		} else {
			d = day.getCurrentItem() + 1;
		}

		// Month and day are zero-padded to two digits, e.g. m 3 and d 7 give "-03-07".
		if (m < 10) {
			if (d < 10) {

				date = y + "-0" + m + "-0" + d;
			} else {

				date = y + "-0" + m + "-" + d;
			}
		} else if (d < 10) {
			date = y + "-" + m + "-0" + d;
		} else {
			date = y + "-" + m + "-" + d;
		}

	}

}
