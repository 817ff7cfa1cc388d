/*
 * Shows the reconciliation records for one chosen day. The screen has a horizontal timeline with
 * one entry per day, from about six months back up to today, a calendar popup for picking a day,
 * and a paged list with paid and total amounts and an order count. initData builds the timeline
 * and selects today. A tap on the timeline or a valid calendar pick sets queryDate and resets
 * page, then loadData requests that page and merges it into recordList. Pull-to-refresh resets
 * page to 1 and load-more increments it. Tapping a record opens its detail screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PayRecordAdapter;
import com.selrero.groupbuy.adapter.TopHistoryAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.DateUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.PayRecordBean;
import com.selrero.groupbuy.model.bean.TopHistoryBean;
import com.selrero.groupbuy.ui.controls.MonthDateView;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 对账记录
 *
 */
public class PayRecordActivity extends BaseLoadDataActivity implements
		View.OnClickListener, MonthDateView.DateClick, OnRefreshLoadmoreListener {
	private RecyclerView topRecycler, recordRecycler;
	private MonthDateView monthDateView;
	private TextView payMoneyText, totalMoneyText, orderCountText;
	/**
	 * Today's date from Calendar, with a 0-based month. It is fixed in initData and bounds both
	 * the timeline and which calendar picks are accepted.
	 */
	private int curYear, curMonth, curDay;
	private List<TopHistoryBean> topHistoryList;
	private List<PayRecordBean.ListBean> recordList;
	private RelativeLayout moreDateLayout;
	private TopHistoryAdapter topHistoryAdapter;
	private PayRecordAdapter recordAdapter;
	private String selectedDate; // 选择的日期 MM-dd
	private WPopupWindow datePopup;
	/**
	 * Last chosen day, with a 1-based month. Zero year or month means no choice yet, and
	 * showDatePopup checks this.
	 */
	private int selYear, selMonth, selDay;
	/**
	 * Built as a timeline entry's year, a dash and its MM-dd string.
	 */
	private String queryDate; // 查询日期
	private SmartRefreshLayout refreshLayout;
	/**
	 * Page to request next: 1 replaces the list, higher pages append, and a failed later page
	 * undoes its increment.
	 */
	private int page = 1;

	@Override
	protected int layoutResId() {
		return R.layout.activity_pay_record;
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.title_PayRecordActivity));
		bindViews();
	}

	private void bindViews() {
		payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
		totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
		orderCountText = (TextView) findViewById(R.id.tv_num);
		moreDateLayout = (RelativeLayout) findViewById(R.id.rl_more_date);
		topRecycler = (RecyclerView) findViewById(R.id.top_recycler);
		recordRecycler = (RecyclerView) findViewById(R.id.recyclerView);
		topRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		recordRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		refreshLayout = findCachedView(R.id.viewRefresh);
		refreshLayout.setOnRefreshLoadmoreListener(this);
		moreDateLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Calendar calendar = Calendar.getInstance();
		curYear = calendar.get(Calendar.YEAR);
		curMonth = calendar.get(Calendar.MONTH);
		curDay = calendar.get(Calendar.DAY_OF_MONTH);

		topHistoryList = new ArrayList<>();
		recordList = new ArrayList<>();
		topHistoryAdapter = new TopHistoryAdapter(this, topHistoryList);
		recordAdapter = new PayRecordAdapter(this, recordList);
		recordAdapter.setOnClickListener(recordClickListener);
		topRecycler.setAdapter(topHistoryAdapter);
		recordRecycler.setAdapter(recordAdapter);
		topHistoryAdapter.setOnClickListener(topClickListener);
		// loadTopHistory ends in setSelectedDate, which sets queryDate and calls loadData, so both
		// adapters and listeners must be attached before it runs.
		loadTopHistory();
		super.initData();
	}

	/** 加载时间轴上历史 */
	private void loadTopHistory() {
		// Walks back six months from today. Each step moves tempMonth back by one, wrapping from
		// January to December of the previous year, and adds that month's DateUtils day count to
		// totalDays. totalDays becomes the span from the start date to today.
		int tempYear = curYear;
		int tempMonth = curMonth;
		int tempDay = curDay;
		int totalDays = 0;
		for (int i = 0; i < 6; i++) {
			if (tempMonth == 0) {
				tempYear--;
				tempMonth = 11;
			} else {
				if (DateUtils.getDaysInMonth(tempYear, tempMonth) == tempDay) {
					tempDay = DateUtils.getDaysInMonth(tempYear, tempMonth);
					tempMonth--;
				} else {
					tempMonth--;
				}
			}
			totalDays += DateUtils.getDaysInMonth(tempYear, tempMonth);
		}
		// A start day past the end of the start month is clamped to its last day; the days skipped
		// are added to totalDays so the timeline still ends today.
		int startMonthDays = DateUtils.getDaysInMonth(tempYear, tempMonth);
		if (tempDay > startMonthDays) {
			totalDays += tempDay - startMonthDays;
			tempDay = startMonthDays;
		}
		// Calendar 的月份从 0 开始
		tempMonth = tempMonth + 1;
		// Zero-pads month and day to two digits, so month 3 and day 5 give "-03-05" after the
		// year, the yyyy-MM-dd form passed to dateToMillis.
		String timeStr = tempDay < 10 ? (tempMonth < 10 ? tempYear + "-0"
				+ tempMonth + "-0" + tempDay : tempYear + "-" + tempMonth
				+ "-0" + tempDay) : (tempMonth < 10 ? tempYear + "-0"
				+ tempMonth + "-" + tempDay : tempYear + "-" + tempMonth + "-"
				+ tempDay);
		long timestamp = FormatUtils.dateToMillis(timeStr);
		// One entry per day from the start date through today inclusive, hence totalDays + 1,
		// stepping exactly 24 hours of milliseconds each time. The date field is expected in MM-dd
		// form, because setSelectedDate compares against it and topClickListener parses it.
		for (int i = 0; i < totalDays + 1; i++) {
			String data = FormatUtils.secondsToMonthDay(String
					.valueOf(timestamp / 1000L));
			String date = FormatUtils.secondsToYear(String
					.valueOf(timestamp / 1000L));
			String time = FormatUtils
					.secondsToWeekday(String.valueOf(timestamp / 1000L));
			String week = DateUtils.getChineseWeekday(time);
			TopHistoryBean topHistoryBean = new TopHistoryBean();
			topHistoryBean.isClick = false;
			topHistoryBean.date = data;
			topHistoryBean.year = date;
			topHistoryBean.week = "周" + week;
			topHistoryList.add(topHistoryBean);
			timestamp += 24 * 3600 * 1000L;
		}
		// 默认选中今天
		setSelectedDate(curMonth + 1, curDay);
		topHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_more_date: // 查看更多日期
			showDatePopup();
			break;
		}
	}

	/**
	 * Calendar popup callback. Months are compared in the same 0-based form as curMonth: with
	 * curMonth 7 and a shown month 1 of the same year the gap is 6, so the pick is rejected only
	 * when today's day number is later than the picked day. A rejected pick returns early and
	 * leaves the popup open.
	 */
	@Override
	public void onClickOnDate() {
		// 今天之后或超出六个月范围的日期不处理
		if (monthDateView.getmSelYear() >= curYear
				&& monthDateView.getmSelMonth() >= curMonth
				&& monthDateView.getmSelDay() > curDay
				|| (curYear - monthDateView.getmSelYear()) * 12 + curMonth - monthDateView.getmSelMonth() > 6
				|| (curYear - monthDateView.getmSelYear()) * 12 + curMonth - monthDateView.getmSelMonth() == 6
				&& curDay > monthDateView.getmSelDay()) {
			return;
		}
		// Only a different day resets paging and reloads; picking the current day again just
		// closes the popup. selMonth is stored 1-based.
		if (selYear != monthDateView.getmSelYear() || selMonth != monthDateView.getmSelMonth() + 1 || selDay != monthDateView.getmSelDay()) {
			selYear = monthDateView.getmSelYear();
			selMonth = monthDateView.getmSelMonth() + 1;
			selDay = monthDateView.getmSelDay();
			page = 1;
			setSelectedDate(selMonth, selDay);
		}

		datePopup.dismiss();
	}

	/** 设置选中的日期 */
	private void setSelectedDate(int month, int day) {
		// Builds the zero-padded MM-dd string, so 3 and 5 give "03-05", the same form as the
		// timeline entries' date.
		if (month < 10) {
			if (day < 10) {
				selectedDate = "0" + month + "-" + "0" + day;
			} else {
				selectedDate = "0" + month + "-" + day;
			}
		} else {
			if (day < 10) {
				selectedDate = month + "-" + "0" + day;
			} else {
				selectedDate = month + "-" + day;
			}
		}
		int location = 0;
		// Marks the matching entry and clears all others. Because the scan runs from the end,
		// location ends at the lowest matching index. With no match, location stays 0, so the
		// first entry is scrolled to and supplies the year; this relies on the list being
		// non-empty.
		for (int j = topHistoryList.size() - 1; j >= 0; j--) {
			if (!TextUtils.isEmpty(selectedDate) && selectedDate.equals(topHistoryList.get(j).date)) {
				topHistoryList.get(j).isClick = true;
				location = j;
			} else {
				topHistoryList.get(j).isClick = false;
			}
		}
		topRecycler.scrollToPosition(location);
		topHistoryAdapter.notifyDataSetChanged();
		queryDate = topHistoryList.get(location).year + "-" + selectedDate;
		// Every call issues a request, including the first one made from loadTopHistory.
		loadData();
	}

	/** 显示日期选择 */
	private void showDatePopup() {
		// A new popup and calendar view are inflated on each open and replace monthDateView.
		// onClickOnDate and updateArrows read whichever calendar was opened last.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_date, null);
		RelativeLayout leftArrow = (RelativeLayout) contentView
				.findViewById(R.id.rl_left);
		RelativeLayout rightArrow = (RelativeLayout) contentView
				.findViewById(R.id.rl_right);
		monthDateView = (MonthDateView) contentView.findViewById(R.id.monthDateView);
		TextView tv = (TextView) contentView.findViewById(R.id.date_text);
		monthDateView.setTextView(tv);
		monthDateView.setDateClick(this);
		// Reopens on the last chosen day. Before any choice the calendar keeps its own starting
		// month.
		if (selYear != 0 && selMonth != 0) {
			monthDateView.setmCurrDayToView(selYear, selMonth, selDay);
		}
		updateArrows(leftArrow, rightArrow);
		datePopup = new WPopupWindow(contentView);
		datePopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		// Each arrow pages the calendar by one month, then re-evaluates both arrows so they hide
		// at the ends of the window.
		leftArrow.setOnClickListener(new OnTagClickListener() {
			@Override
			public void onClick(View v, int positionInAdapter, int positionInData, int itemViewType) {
				monthDateView.onLeftClick();
				updateArrows(leftArrow, rightArrow);
			}
		});
		rightArrow.setOnClickListener(new OnTagClickListener() {
			@Override
			public void onClick(View v, int positionInAdapter, int positionInData, int itemViewType) {
				monthDateView.onRightClick();
				updateArrows(leftArrow, rightArrow);
			}
		});
	}

	/** 更新箭头显示/隐藏 */
	private void updateArrows(RelativeLayout leftArrow, RelativeLayout rightArrow) {
		// The right arrow hides once the shown month is the current month or later. The left arrow
		// hides at six or more months back; across a year boundary 12 is added, so curMonth 2 and
		// shown month 8 give 2 + 12 - 8 = 6 and hide it.
		if (monthDateView.getmSelYear() >= curYear && monthDateView.getmSelMonth() >= curMonth) {
			rightArrow.setVisibility(View.GONE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
		}
		if (curYear != monthDateView.getmSelYear()) {
			if (curMonth + 12 - monthDateView.getmSelMonth() >= 6) {
				leftArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
			}
		} else {
			if (curMonth - monthDateView.getmSelMonth() >= 6) {
				leftArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 查询 */
	@Override
	public void loadData() {
		// Requests records for queryDate and page. onFinish clears the loading state set by
		// topClickListener.
		GroupBuyApi.getCheckRecords(queryDate, page,
				new BaseRequest<PayRecordBean>() {
					@Override
					public void onFinish() {
						super.onFinish();
						setLoading(false);
						refreshLayout.m();
						refreshLayout.n();
					}

					@Override
					public void parseJsonObject() {
						if (isSuccess()) {
							// Page 1 replaces the list and turns load-more back on, while later
							// pages append. The three totals are overwritten by every response, so
							// the last page fetched sets them.
							if (page == 1) {
								recordList.clear();
								refreshLayout.setHasMore(true);
							}
							if (!CommonHelper.isCollectionEmpty(getResult().list)) {
								recordList.addAll(getResult().list);
							}
							payMoneyText.setText("¥" + FormatUtils
									.formatMoney(getResult().real_money));
							totalMoneyText.setText("¥" + FormatUtils
									.formatMoney(getResult().total_money));
							orderCountText.setText("订单量：" + getResult().orders_num);
							recordAdapter.notifyDataSetChanged();
						} else {
							// A failed later page undoes the increment from onLoadmore, so the
							// next load-more asks for the same page again. A failed first page
							// clears the list and zeroes the totals. In both cases load-more is
							// turned off.
							if (page > 1) {
								page--;
							} else if (page == 1) {
								recordList.clear();
								payMoneyText.setText("¥0");
								totalMoneyText.setText("¥0");
								orderCountText.setText("订单量: 0");
							}

							refreshLayout.setHasMore(false);
						}
						// The empty state is chosen from the merged list, not from this response
						// alone.
						if (CommonHelper.isCollectionEmpty(recordList)) {
							loadEmpty();
						} else {
							loadCompleted();
						}
					}

					@Override
					public void onError(StatusInfo info) {
						super.onError(info);
						// On a request error, later pages only roll back page and keep the list on
						// screen; only a first-page error switches to the error state.
						if (page > 1) {
							page--;
						} else {
							loadError(info);
						}
					}
				});
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		page = 1;
		loadData();
	}

	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		page++;
		loadData();
	}

	/** 点击进入明细 */
	OnTagClickListener recordClickListener = new OnTagClickListener() {
		@Override
		public void onClick(View v, int positionInAdapter, int positionInData, int itemViewType) {
			// 跳转明细
			final Intent intent = new Intent(getContext(), InComeDetailActivity.class);
			// Opens the detail with type 2 and the record's consumeID. positionInData indexes
			// recordList directly.
			intent.putExtra("intent_type", 2);
			intent.putExtra("intent_data", recordList.get(positionInData).consumeID);
			startActivity(intent);
		}
	};

	/** 点击时间轴 */
	private OnTagClickListener topClickListener = new OnTagClickListener() {
		@Override
		public void onClick(View v, int positionInAdapter, int positionInData, int itemViewType) {
			// Marks only the tapped entry. It parses the MM-dd date (characters 0-1 give the
			// month, from index 3 the day) into selYear/selMonth/selDay, so the next popup opens
			// on that day. queryDate is set directly rather than through setSelectedDate, so no
			// scroll happens.
			for (int j = 0; j < topHistoryList.size(); j++) {
				topHistoryList.get(j).isClick = false;
			}
			topHistoryList.get(positionInData).isClick = true;
			selYear = Integer.parseInt(topHistoryList.get(positionInData).year);
			selMonth = Integer.parseInt(topHistoryList.get(positionInData).date.substring(0, 2));
			selDay = Integer.parseInt(topHistoryList.get(positionInData).date.substring(3));
			topHistoryAdapter.notifyDataSetChanged();
			queryDate = topHistoryList.get(positionInData).year + "-" + topHistoryList.get(positionInData).date;
			page = 1;
			setLoading(true);
			loadData();
		}
	};
}
