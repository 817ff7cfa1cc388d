/*
 * Shows the shop's calendar one month per list item, newest at the top, starting at the current
 * month, with a date popup whose paging is bounded by the shop's creation date. requestCalendar
 * loads the month in selectedDate: pull-to-refresh steps one month forward and prepends it,
 * load-more steps one month back and appends it, and a date picked in the popup replaces the list.
 * The flags clearOnLoad, insertAtTop and requestPending tell the shared response handler whether
 * to clear, where to insert, and whether to roll selectedDate back on failure. The scroll listener
 * keeps the title and the selected fields on the topmost visible month.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShopCalendarAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopCalendarBean;
import com.selrero.groupbuy.ui.controls.MonthDateView;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 * @Description: 店铺营业时间日历
 */

public class ShopCalendarActivity extends BaseLoadDataActivity implements View.OnClickListener, MonthDateView.DateClick,
        OnRefreshLoadmoreListener {
   private TextView titleCenterText;
   private TextView titleRightText;
   private ImageView titleRightImage;
   private LinearLayout titleLeftLayout;
   private LinearLayout titleRightLayout;

   /**
    * One ShopCalendarBean per month, newer first; its my field is the month key, read as year at
    * chars 0-4 and month at 5-7.
    */
   private List<ShopCalendarBean> calendarList;//日历列表
   private ShopCalendarAdapter adapter;
   private RecyclerView recyclerView;
   private SmartRefreshLayout refreshLayout;//刷新控件

   /**
    * Set when the next successful response should replace the list; reset only after that success.
    */
   private boolean clearOnLoad;
   /**
    * True while a refresh or load-more request is out; it blocks further load-more and turns on
    * the month rollback when the request fails.
    */
   private boolean requestPending;
   /**
    * Chooses prepend (refresh) or append (load-more) in the response handler.
    */
   private boolean insertAtTop;
   private boolean isLoadingMore;
   private int currentYear, currentMonth, currentDay;//当前真实的日期
   private int openYear, openMonth, openDay;//创建店铺的日期
   private int selectedYear, selectedMonth, selectedDay;//日历选中的日期
   /**
    * Month key sent to getShopCalendar, in year-MM form.
    */
   private String selectedDate;//日历选中的日期
   /**
    * Month key of the real current month, used by onRefresh to recognise that the top of the list
    * is already current.
    */
   private String todayDate;
   /**
    * Month key of the list's first item after the last successful load.
    */
   private String firstLoadedMonth;

   private MonthDateView monthDateView;
   private WPopupWindow datePopup;

   @Override
   protected int layoutResId() {
      return R.layout.activity_shop_calendar;
   }

   @Override
   protected void initViews() {
      titleCenterText = (TextView) findCachedView(R.id.title_center_text);
      titleRightText = (TextView) findCachedView(R.id.title_right_text);
      titleRightImage = (ImageView) findCachedView(R.id.title_right_img);
      titleLeftLayout = (LinearLayout) findCachedView(R.id.title_left);
      titleRightLayout = (LinearLayout) findCachedView(R.id.title_right);
      refreshLayout = (SmartRefreshLayout) findCachedView(R.id.viewRefresh);
      recyclerView = (RecyclerView) findCachedView(R.id.recyclerview);

      LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.addOnScrollListener(scrollListener);

      titleCenterText.setText(getResources().getString(R.string.title_ShopCalendarActivity));
      titleLeftLayout.setOnClickListener(this);
      titleRightLayout.setOnClickListener(this);
      refreshLayout.a(this);
   }

   @Override
   public void loadData() {
      //设置日期
      String shopTime = DbCacheManager.getInstance().getShop().getCreateTime();
      // The shop's creation date is split into year, month and day for the range checks in the
      // date popup.
      openYear = FormatUtils.parseInt(FormatUtils.formatDate("yyyy", shopTime));
      openMonth = FormatUtils.parseInt(FormatUtils.formatDate("MM", shopTime));
      openDay = FormatUtils.parseInt(FormatUtils.formatDate("dd", shopTime));

      Calendar calendar = Calendar.getInstance();
      currentYear = calendar.get(Calendar.YEAR);
      // Calendar.MONTH counts from 0, so 1 is added here; the popup's getmSelMonth is compared
      // with the same +1 elsewhere.
      currentMonth = calendar.get(Calendar.MONTH) + 1;
      currentDay = calendar.get(Calendar.DAY_OF_MONTH);
      titleRightText.setText(currentMonth + "月");

      titleRightImage.setImageResource(R.mipmap.down);
      titleRightImage.setVisibility(View.VISIBLE);

      selectedYear = currentYear;
      selectedMonth = currentMonth;
      selectedDay = currentDay;

      // Months below 10 get a leading zero, so month 3 gives year-03 and month 11 gives year-11,
      // the same shape onRefresh compares with the list's my keys.
      todayDate = currentYear + "-" + (currentMonth < 10 ? "0" + currentMonth : currentMonth);
      selectedDate = todayDate;
      calendarList = new ArrayList<>();
      adapter = new ShopCalendarAdapter(this, calendarList);
      recyclerView.setAdapter(adapter);

      // All flags are still false here, so the first result is simply appended to the empty list.
      requestCalendar();
   }

   /**
    * Requests the month in selectedDate and applies the result according to clearOnLoad,
    * insertAtTop and requestPending. Both the parse and the error path reset requestPending at the
    * end, and onFinish ends the loading state and clears isLoadingMore.
    */
   private void requestCalendar() {
      GroupBuyApi.getShopCalendar(selectedDate, new BaseRequest<ShopCalendarBean>() {
         @Override
         public void onFinish() {
            super.onFinish();
            setLoading(false);
            refreshLayout.m();
            refreshLayout.n();
            isLoadingMore = false;
            LogUtils.logInfo("isRefreshFinish-->" + requestPending);
         }

         @Override
         public void parseJsonObject() {
            if (isSuccess()) {
               // A picked month or a reload of the current month replaces the whole list, and more
               // pages are allowed again.
               if (clearOnLoad) {
                  calendarList.clear();
                  refreshLayout.setHasMore(true);
                  clearOnLoad = false;
               }
               if (insertAtTop) {
                  // A refreshed month goes to the top and becomes the selected month in the title,
                  // which includes the year only when it differs from the current year.
                  calendarList.add(0, getData());
                  selectedYear = FormatUtils.parseInt(calendarList.get(0).my.substring(0, 4));
                  selectedMonth = FormatUtils.parseInt(calendarList.get(0).my.substring(5, 7));

                  if (selectedYear == currentYear) {
                     titleRightText.setText(selectedMonth + "月");
                  } else {
                     titleRightText.setText(selectedYear + "年" + selectedMonth + "月");
                  }
               } else {
                  calendarList.add(getData());
               }
               adapter.notifyDataSetChanged();
               //记录刷新后的第一条数据
               firstLoadedMonth = calendarList.get(0).my;
            } else {
               // On an unsuccessful refresh or load-more, selectedDate is stepped back to the
               // month before the attempt: a refresh had moved one month forward so it takes -1, a
               // load-more had moved one back so it takes +1. A refresh that was a clearing reload
               // never moved, so it is left alone.
               if (requestPending) {//没有数据时回退选中的月份
                  if (insertAtTop) {
                     if (!clearOnLoad) {
                        findViewInCache(-1);
                     }
                  } else {
                     findViewInCache(1);
                  }
               }
               // Any unsuccessful response stops load-more.
               refreshLayout.setHasMore(false);
            }

            // The empty state shows only when nothing is loaded; otherwise the months already
            // loaded stay on screen.
            if (CommonHelper.isCollectionEmpty(calendarList)) {
               loadEmpty(getData());
            } else {
               loadCompleted();
            }

            // Cleared last so the rollback above could still see it.
            requestPending = false;
         }

         @Override
         public void onError(StatusInfo errorInfo) {
            super.onError(errorInfo);
            //请求失败时回退选中的月份
            if (requestPending) {
               if (insertAtTop) {
                  if (!clearOnLoad) {
                     findViewInCache(-1);
                  }
               } else {
                  findViewInCache(1);
               }
            }
            // With months already shown, a failure is only a toast and the list is kept.
            if (CommonHelper.isCollectionEmpty(calendarList)) {
               loadError();
            } else {
               showMessage(R.string.tip_dataError);
            }
            requestPending = false;
         }
      });
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.title_left:
            finish();
            break;
         case R.id.title_right:
            showDatePopup();
            break;
      }
   }

   @Override
   public void onClickOnDate() {
      // Any one of the three comparisons with today lets the pick through, and then any one of the
      // three comparisons past the opening date accepts it; getmSelMonth is zero-based, hence the
      // +1. A pick failing the outer test does nothing and leaves the popup open.
      if ((monthDateView.getmSelYear() < currentYear) || (monthDateView.getmSelMonth() + 1 < currentMonth) || (monthDateView.getmSelDay() <= currentDay)) {
         if ((monthDateView.getmSelYear() > openYear) || (monthDateView.getmSelMonth() + 1 > openMonth) || (monthDateView.getmSelDay() > openDay)) {
            // Picking the date already selected just closes the popup without a request.
            if (selectedYear != monthDateView.getmSelYear() || selectedMonth != (monthDateView.getmSelMonth() + 1) || selectedDay != monthDateView.getmSelDay()) {
               selectedYear = monthDateView.getmSelYear();
               selectedMonth = monthDateView.getmSelMonth() + 1;
               selectedDay = monthDateView.getmSelDay();
               selectedDate = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth);
               if (selectedYear == currentYear) {
                  titleRightText.setText(selectedMonth + "月");
               } else {
                  titleRightText.setText(selectedYear + "年" + selectedMonth + "月");
               }
               // The picked month replaces the list rather than joining it.
               clearOnLoad = true;
               setLoading(true);
               requestCalendar();
            }
            datePopup.dismiss();
         } else {
            showMessage("该时段非店铺营业时间");
         }
      }
   }

   /**
    * 弹出选择时间对话框
    */
   private void showDatePopup() {
      View contentView = LayoutInflater.from(this).inflate(R.layout.pop_date, null);
      final RelativeLayout leftLayout = (RelativeLayout) contentView.findViewById(R.id.rl_left);
      final RelativeLayout rightLayout = (RelativeLayout) contentView.findViewById(R.id.rl_right);
      monthDateView = (MonthDateView) contentView.findViewById(R.id.monthDateView);
      TextView dateText = (TextView) contentView.findViewById(R.id.date_text);
      monthDateView.setTextView(dateText);
      monthDateView.setDateClick(this);

      // Opens the grid on the last selected date; the zero check covers the state before loadData
      // has set it.
      if (selectedYear != 0 && selectedMonth != 0) {
         monthDateView.setmCurrDayToView(selectedYear, selectedMonth, selectedDay);
      }

      updateArrowVisibility(leftLayout, rightLayout);

      // A new popup is built on each tap; datePopup holds the latest one so onClickOnDate can
      // dismiss it.
      datePopup = new WPopupWindow(contentView);
      datePopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
      // After each month step the arrows are recomputed, so the view cannot be paged past the
      // current month or before the opening month.
      leftLayout.setOnClickListener(new ViewTagUtils.OnTagClickListener() {
         @Override
         public void onClick(View view, int groupPos, int childPos, int clickTag) {
            monthDateView.onLeftClick();
            updateArrowVisibility(leftLayout, rightLayout);
         }
      });
      rightLayout.setOnClickListener(new ViewTagUtils.OnTagClickListener() {
         @Override
         public void onClick(View view, int groupPos, int childPos, int clickTag) {
            monthDateView.onRightClick();
            updateArrowVisibility(leftLayout, rightLayout);
         }
      });
   }


   /**
    * Hides the right arrow when the shown month is at or past the current month, and the left
    * arrow when it is at or before the shop's opening month. For example, with current month 5 in
    * the same year, showing month 5 hides the right arrow, while showing month 4 keeps it.
    */
   private void updateArrowVisibility(RelativeLayout leftLayout, RelativeLayout rightLayout) {
      //右箭头显示控制
      if ((monthDateView.getmSelYear() >= currentYear) && (monthDateView.getmSelMonth() + 1 >= currentMonth)) {
         rightLayout.setVisibility(View.GONE);
      } else {
         rightLayout.setVisibility(View.VISIBLE);
      }

      //左箭头显示控制
      if (openYear > monthDateView.getmSelYear()) {
         leftLayout.setVisibility(View.GONE);
      } else if (openYear == monthDateView.getmSelYear()) {
         if (openMonth >= monthDateView.getmSelMonth() + 1) {
            leftLayout.setVisibility(View.GONE);
         } else {
            leftLayout.setVisibility(View.VISIBLE);
         }
      } else {
         leftLayout.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      // Refresh works from the top month of the list; with an empty list it keeps the current
      // selection.
      if (!CommonHelper.isCollectionEmpty(calendarList)) {
         selectedDate = calendarList.get(0).my;
         selectedYear = FormatUtils.parseInt(selectedDate.substring(0, 4));
         selectedMonth = FormatUtils.parseInt(selectedDate.substring(5, 7));
      }

      // When the top month is the real current month and also the first month last loaded, there
      // is no newer month, so the current month is reloaded with the list cleared and selectedDay
      // set to 0, which any later pick differs from. Otherwise the month after the top is
      // requested.
      if (selectedDate.equals(todayDate) && firstLoadedMonth.equals(selectedDate)) {
         selectedDay = 0;
         clearOnLoad = true;
      } else {
         findViewInCache(1);
      }

      // Set before the request so the response prepends, and so a failure rolls the month back.
      insertAtTop = true;
      requestPending = true;
      requestCalendar();
   }

   @Override
   public void onLoadmore(RefreshLayout refreshLayout) {
      LogUtils.logInfo("isRefreshAndLoadmore-->" + requestPending);
      // A refresh or load-more still in flight blocks a second load-more.
      if (requestPending) {
         return;
      }
      if (!CommonHelper.isCollectionEmpty(calendarList)) {
         selectedDate = calendarList.get(calendarList.size() - 1).my;
         selectedYear = FormatUtils.parseInt(selectedDate.substring(0, 4));
         selectedMonth = FormatUtils.parseInt(selectedDate.substring(5, 7));
      }
      // Steps back from the bottom month, so month 1 of a year becomes month 12 of the year
      // before.
      findViewInCache(-1);
      clearOnLoad = false;
      insertAtTop = false;
      requestPending = true;
      LogUtils.logInfo("isRefreshAndLoadmore-->" + requestPending);
      isLoadingMore = true;
      requestCalendar();
   }

   /**
    * 按偏移的月数切换选中的年月
    *
    * @param offset 偏移的月数
    */
   private void findViewInCache(int offset) {
      // Callers pass 1 or -1. Month 12 plus 1 gives 13, so the year goes up and the month becomes
      // 1; month 1 minus 1 gives 0, so the year goes down and the month becomes 12. selectedDate
      // is then rebuilt with the same zero padding.
      int offsetIndex = selectedMonth + offset;
      if (offsetIndex <= 0) {
         selectedYear--;
         selectedMonth = 12;
      } else if (offsetIndex > 12) {
         selectedYear++;
         selectedMonth = 1;
      } else {
         selectedMonth = offsetIndex;
      }
      selectedDate = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth);
   }

   /**
    * Tracks the topmost visible month, updating the title and the selected fields only when the
    * first visible position differs from the last one seen.
    */
   private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      private int lastPosition = -1;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         super.onScrolled(recyclerView, dx, dy);
         android.support.v7.widget.RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
         if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            if (lastPosition == -1 || lastPosition != firstItem) {
               ShopCalendarBean shopCalendarBean = calendarList.get(firstItem);
               // The selected fields follow the scroll, so a later date popup opens on the month
               // at the top.
               selectedDate = shopCalendarBean.my;
               selectedYear = FormatUtils.parseInt(selectedDate.substring(0, 4));
               selectedMonth = FormatUtils.parseInt(selectedDate.substring(5, 7));

               if (selectedYear == currentYear) {
                  titleRightText.setText(selectedMonth + "月");
               } else {
                  titleRightText.setText(selectedYear + "年" + selectedMonth + "月");
               }

               lastPosition = firstItem;
            }
         }
      }
   };
}
