/*
 * Shows a shop's order history one day at a time, with a summary of order count, sales and checked
 * amounts, filtered by shop and package. initTopDates builds a horizontal strip with one entry per
 * day, from the same day six months back through today. Tapping the strip, picking in the calendar
 * popup or choosing a new shop or package each set the filter fields, reset pageIndex to 1 and
 * call loadOrders. loadOrders sends packageId, shopId, queryDate and pageIndex to
 * GroupBuyApi.getShopCodeList and fills orderList and the summary views from the reply.
 * Pull-to-refresh restarts at page 1 and load-more asks for the next page. Every request reads the
 * shared filter fields and pageIndex, so each must be set before loadOrders is called.
 */
package com.selrero.groupbuy.ui.activities;

import android.app.Activity;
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
import com.selrero.groupbuy.adapter.OrderHistoryAdapter;
import com.selrero.groupbuy.adapter.TopHistoryAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.DateUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.OrderHistoryBean;
import com.selrero.groupbuy.model.bean.TopHistoryBean;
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

/**
 * 有效订单的历史订单
 */
public class OrderValidHistoryActivity extends BaseLoadDataActivity implements View.OnClickListener,
        MonthDateView.DateClick, OnRefreshLoadmoreListener {

    private RelativeLayout packageLayout, shopLayout, moreDateLayout;
    private TextView shopNameView, orderCountView, sellMoneyView, checkMoneyView, packageView;
    private RecyclerView topDateRecycler, orderRecycler;
    private TopHistoryAdapter topDateAdapter;
    private OrderHistoryAdapter orderAdapter;
    private List<TopHistoryBean> topDateList;
    private ArrayList<OrderHistoryBean.ListBean.ResultBean> orderList;
    private SmartRefreshLayout refreshLayout;

    /**
     * Id of the shop to query; it starts as the cached shop's id when one exists and is replaced
     * by the id returned from the shop picker.
     */
    private String shopId;
    /**
     * Empty means the request carries no package id; it is reset to empty whenever another shop is
     * chosen, and a null from the package picker is turned into empty.
     */
    private String packageId = "";
    /**
     * 1-based page number of the next request; it is set to 1 before a fresh query and stepped
     * back by one when a later page fails, so a retry asks for the same page again.
     */
    private int pageIndex = 1;
    //当前年月日
    private int curYear, selYear;
    /**
     * curYear, curMonth and curDay hold today; curMonth is 0-based as returned by Calendar.MONTH.
     * selMonth holds a 1-based month, and selYear and selMonth stay 0 until the user picks a date,
     * which showDatePopup checks.
     */
    private int curMonth, selMonth;
    private int curDay, selDay;
    /**
     * Replaced each time the popup opens; onClickOnDate and the arrow handlers read the latest
     * one.
     */
    private MonthDateView monthDateView;
    private WPopupWindow datePopup;
    /**
     * Date sent with each request as "yyyy-MM-dd"; it is set by selectDate or by a strip tap.
     */
    private String queryDate;

    @Override
    protected int layoutResId() {
        return R.layout.activity_order_valid_history;
    }

    @Override
    protected void initViews() {
        setTitleIconWithColor(R.mipmap.app_back, this.getString(R.string.txt_OrderHistoryTitle), R.mipmap.serach);

        bindViews();
    }

    private void bindViews() {
        packageLayout = (RelativeLayout) findViewById(R.id.rl_package);
        moreDateLayout = (RelativeLayout) findViewById(R.id.rl_more_date);
        shopLayout = (RelativeLayout) findViewById(R.id.rl_shop);
        shopNameView = (TextView) findViewById(R.id.tv_shop);

        orderCountView = (TextView) findViewById(R.id.tv_num);
        sellMoneyView = (TextView) findViewById(R.id.tv_sellMoney);
        checkMoneyView = (TextView) findViewById(R.id.tv_checkMoney);
        packageView = (TextView) findViewById(R.id.tv_package);

        orderRecycler = (RecyclerView) findViewById(R.id.recyclerView);

        topDateRecycler = (RecyclerView) findViewById(R.id.top_recycler);
        topDateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        orderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.viewRefresh);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        packageLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        moreDateLayout.setOnClickListener(this);

        // Without a cached shop, the shop label keeps its layout text and shopId stays null until
        // the shop picker returns one.
        if (DbCacheManager.getInstance().getShop() != null) {
            shopNameView.setText(DbCacheManager.getInstance().getShop().getShopName());
            shopId = DbCacheManager.getInstance().getShop().getShopId();
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        openActivity(SearchActivity.class);
    }

    @Override
    public void loadData() {
        loadOrders();
    }

    @Override
    protected void initData() {
        // Today is captured only once here, and the strip and both calendar range checks measure
        // from these values, so they do not move if the screen stays open past midnight.
        Calendar date = Calendar.getInstance();
        curYear = date.get(Calendar.YEAR);
        curMonth = date.get(Calendar.MONTH);
        curDay = date.get(Calendar.DATE);
        topDateList = new ArrayList<>();
        orderList = new ArrayList<>();

        topDateAdapter = new TopHistoryAdapter(this, topDateList);
        orderAdapter = new OrderHistoryAdapter(this, orderList);
        orderAdapter.setOnClickListener(orderItemClickListener);

        orderRecycler.setAdapter(orderAdapter);
        topDateRecycler.setAdapter(topDateAdapter);

        topDateAdapter.setOnClickListener(topDateClickListener);

        orderAdapter.notifyDataSetChanged();

        // initTopDates needs topDateList and topDateAdapter to exist already, and through
        // selectDate it sets queryDate to today before super.initData runs.
        initTopDates();

        super.initData();
    }

    //--------------------------时间恢复按钮日期的处理start---------------------------------
    private void initTopDates() {
        int year = curYear;
        int month = curMonth;
        int day = curDay;
        int count = 0;
        int dayCount = 0;

        //暂时将月份倒回到6个月前并统计天数以购建按钮
        for (int i = 0; i < 6; i++) {
            // Each pass steps one month back, wrapping from month 0 to month 11 of the previous
            // year, and adds to dayCount what DateUtils.getDaysInMonth gives for the month it
            // lands on. After six passes dayCount covers the six months before the current one;
            // e.g. months totalling 184 days give 185 strip entries, from the same day six months
            // back through today.
            if (month == 0) {
                year -= 1;
                month = 11;
            } else if (DateUtils.getDaysInMonth(year, month) == day) {
                day = DateUtils.getDaysInMonth(year, month);
                month -= 1;
            } else {
                month -= 1;
            }
            dayCount += DateUtils.getDaysInMonth(year, month);
        }
        // A start day past the end of the start month is clamped to its last day; the days skipped
        // are added to dayCount so the strip still ends today.
        int startMonthDays = DateUtils.getDaysInMonth(year, month);
        if (day > startMonthDays) {
            dayCount += day - startMonthDays;
            day = startMonthDays;
        }
        // Converts the 0-based month to 1-based for the "yyyy-MM-dd" string built below.
        month += 1;

        String date = "";
        // Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07" after
        // the year.
        if (month < 10) {
            if (day < 10) date = year + "-0" + month + "-0" + day;
            else date = year + "-0" + month + "-" + day;
        } else if (day < 10) date = year + "-" + month + "-0" + day;
        else date = year + "-" + month + "-" + day;
        // Despite its name, seconds holds milliseconds; each formatter below receives it divided
        // by 1000.
        long seconds = FormatUtils.dateToMillis(date);
        // Runs dayCount + 1 times so that both the start day and today get an entry; each step
        // adds 86,400,000 ms, one day.
        while (count < dayCount + 1) {
            String s = FormatUtils.secondsToMonthDay(String.valueOf(seconds / 1000));
            String y = FormatUtils.secondsToYear(String.valueOf(seconds / 1000));
            String subWeek = DateUtils.getChineseWeekday(FormatUtils.secondsToWeekday(String.valueOf(seconds / 1000)));
            TopHistoryBean topDateBean = new TopHistoryBean();
            topDateBean.isClick = false;
            topDateBean.date = s;
            topDateBean.year = y;
            topDateBean.week = "周" + subWeek;
            topDateList.add(topDateBean);
            count++;
            seconds += 24 * 60 * 60 * 1000;
        }
        // Marks today's entry (curMonth + 1 makes the month 1-based), scrolls to it, sets
        // queryDate and loads orders.
        selectDate(curMonth + 1, curDay);

        topDateAdapter.notifyDataSetChanged();
    }

    private ViewTagUtils.OnTagClickListener topDateClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int id, int position, int intObject) {
            // Clearing every flag first leaves only the tapped entry marked.
            for (int topi = 0; topi < topDateList.size(); topi++) {
                topDateList.get(topi).isClick = false;
            }
            topDateList.get(position).isClick = true;
            selYear = Integer.parseInt(topDateList.get(position).year);
            // The entry's date is "MM-dd", so characters 0–1 give the 1-based month and the text
            // from index 3 gives the day.
            selMonth = Integer.parseInt(topDateList.get(position).date.substring(0, 2));
            selDay = Integer.parseInt(topDateList.get(position).date.substring(3));
            topDateAdapter.notifyDataSetChanged(); //刷新topdate

            // Zero-padded "yyyy-MM-dd", like selectDate.
            queryDate = topDateList.get(position).year + "-" + topDateList.get(position).date;
            // A new date always restarts at page 1, which makes loadOrders clear the list before
            // filling it.
            pageIndex = 1;
            setLoading(true);
            //查询该日期的date

            loadOrders();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_package:
                // Picking a package needs a shop; the picker receives the current package label
                // and shopId and answers with request code 1.
                if (DbCacheManager.getInstance().getShop() == null) {
                    showMessage("您还没有店，请先开店");
                } else {
                    Intent intent = new Intent(this, ShopChooseActivity.class);
                    intent.putExtra("intent_type", 1);
                    intent.putExtra("intent_data", packageView.getText().toString());
                    intent.putExtra("intent_id", shopId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_shop:
                // The shop picker answers with request code 2, handled in onActivityResult.
                Intent shopIntent = new Intent(this, ShopChooseActivity.class);
                shopIntent.putExtra("intent_type", 2);
                shopIntent.putExtra("intent_data", shopNameView.getText().toString());
                startActivityForResult(shopIntent, 2);
                break;
            case R.id.rl_more_date:
                showDatePopup();
                break;
        }
    }

    //--------------------------------点击popup中的日期start-----------------------------
    //点击对应日期
    @Override
    public void onClickOnDate() {
        // A calendar pick is taken only when both groups hold. The first holds when the picked
        // year or 0-based month is before today's, or the day is not after today's. The second
        // holds when the picked year is after the current one, the month gap is not 6 (12 is added
        // to curMonth when the years differ), or the day is not before today's. Example: curMonth
        // 7 and curDay 15 with month 1 day 10 of the same year give a gap of 6 with 15 > 10, so
        // the tap is ignored and the popup stays open; month 1 day 20 is taken.
        if ((monthDateView.getmSelYear() < curYear
                || monthDateView.getmSelMonth() < curMonth
                || monthDateView.getmSelDay() <= curDay)
                && (monthDateView.getmSelYear() > curYear
                || (monthDateView.getmSelYear() == curYear ? curMonth : curMonth + 12) - monthDateView.getmSelMonth() != 6
                || curDay <= monthDateView.getmSelDay())) {
            selYear = monthDateView.getmSelYear();
            // Calendar months are 0-based; selMonth is kept 1-based to match the strip's "MM-dd".
            selMonth = monthDateView.getmSelMonth() + 1;
            selDay = monthDateView.getmSelDay();
            pageIndex = 1;
            selectDate(selMonth, selDay);
            datePopup.dismiss();
        }
    }

    /**
     * Finds the strip entry whose "MM-dd" equals the given 1-based month and day, marks only that
     * entry, scrolls to it, builds queryDate from its year and loads orders. The strip spans under
     * a year, so at most one entry matches. With no match, index stays 0, so the first entry is
     * scrolled to and its year is used. The list must not be empty, since the entry at index is
     * read unconditionally.
     */
    private void selectDate(int selMonth, int selDay) {
        String date = "";
        if (selMonth < 10) {
            if (selDay < 10) date = "0" + selMonth + "-0" + selDay;
            else date = "0" + selMonth + "-" + selDay;
        } else {
            if (selDay < 10) date = selMonth + "-0" + selDay;
            else date = selMonth + "-" + selDay;
        }
        int index = 0;
        //设置并刷新adapter
        for (int i = 0; i < topDateList.size(); i++) {
            if (!TextUtils.isEmpty(date) && date.equals(topDateList.get(i).date)) {
                topDateList.get(i).isClick = true;
                index = i;
            } else topDateList.get(i).isClick = false;
        }
        topDateRecycler.scrollToPosition(index);
        topDateAdapter.notifyDataSetChanged();
        queryDate = topDateList.get(index).year + "-" + date;
        loadOrders();
    }

    private void showDatePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_date, null);
        final RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        final RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
        monthDateView = (MonthDateView) view.findViewById(R.id.monthDateView);
        monthDateView.setmCircleColor(gColor(R.color.theme_focus));
        TextView dateText = (TextView) view.findViewById(R.id.date_text);
        monthDateView.setTextView(dateText);
        monthDateView.setDateClick(this);
        // Reopens on the last picked date; before any pick, the calendar keeps its own default.
        if (selYear != 0 && selMonth != 0) {
            monthDateView.setmCurrDayToView(selYear, selMonth, selDay);
        }
        // Arrow visibility is computed once the calendar's month is set, and again after each
        // month move below.
        updateDateArrows(leftLayout, rightLayout);

        datePopup = new WPopupWindow(view);
        datePopup.showAtLocation(view, Gravity.CENTER, 0, 0);

        //设置左移动和右移动
        leftLayout.setOnClickListener(new ViewTagUtils.OnTagClickListener() {
            @Override
            public void onClick(View v, int id, int position, int intObject) {
                monthDateView.onLeftClick();
                updateDateArrows(leftLayout, rightLayout);
            }
        });
        rightLayout.setOnClickListener(new ViewTagUtils.OnTagClickListener() {
            @Override
            public void onClick(View v, int id, int position, int intObject) {
                monthDateView.onRightClick();
                updateDateArrows(leftLayout, rightLayout);
            }
        });
    }

    private void updateDateArrows(RelativeLayout leftLayout, RelativeLayout rightLayout) {
        // The right arrow is hidden once the shown year and 0-based month reach today's, so the
        // calendar cannot move past the current month.
        if (monthDateView.getmSelYear() >= curYear && monthDateView.getmSelMonth() >= curMonth)
            rightLayout.setVisibility(View.GONE);
        else rightLayout.setVisibility(View.VISIBLE);

        // The left arrow is hidden once the shown month is six or more months back, with 12 added
        // to curMonth when the years differ. For example, curMonth 2 and a shown month 8 of
        // another year give 2 + 12 - 8 = 6, so the arrow hides.
        if (curYear != monthDateView.getmSelYear()) {
            if (curMonth + 12 - monthDateView.getmSelMonth() >= 6) leftLayout.setVisibility(View.GONE);
            else leftLayout.setVisibility(View.VISIBLE);
        } else if (curMonth - monthDateView.getmSelMonth() >= 6) leftLayout.setVisibility(View.GONE);
        else leftLayout.setVisibility(View.VISIBLE);

    }
    //---------------------------------------点击end---------------------------------------------

    //--------------------------时间恢复按钮日期的处理end---------------------------------
    ViewTagUtils.OnTagClickListener orderItemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int id, int position, int intObject) {
            // Opens the detail screen for the tapped order, passing its consumeID with intent_type
            // 1.
            Intent intent = new Intent(getContext(), InComeDetailActivity.class);
            intent.putExtra("intent_type", 1);
            intent.putExtra("intent_data", orderList.get(position).consumeID);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: //选择了package
                if (resultCode == Activity.RESULT_OK) {
                    String packageTxt = data.getStringExtra("intent_data");
                    // An empty result, or the same text already shown, changes nothing and skips
                    // the reload.
                    if (TextUtils.isEmpty(packageTxt) || packageTxt.equals(packageView.getText())) {
                        return;
                    }
                    packageView.setText(packageTxt);
                    packageId = data.getStringExtra("intent_id");
                    // A null id becomes empty, the value sent when no package is chosen.
                    if (packageId == null) packageId = "";
                    pageIndex = 1;
                    setLoading(true);
                    loadOrders();
                }
                break;
            case 2: //选择了店
                if (resultCode == Activity.RESULT_OK) {
                    String shopTxt = data.getStringExtra("intent_data");
                    if (TextUtils.isEmpty(shopTxt) || shopTxt.equals(shopNameView.getText())) {
                        return;
                    }
                    shopNameView.setText(shopTxt);

                    shopId = data.getStringExtra("intent_id");
                    // A new shop clears packageId and resets the package label, so the next query
                    // goes out with an empty packageId.
                    packageId = "";
                    packageView.setText("所有套餐");
                    pageIndex = 1;
                    setLoading(true);
                    loadOrders();
                }
                break;
        }
    }

    //---------------------------------------加载数据的处理-------------------------------------------
    private void loadOrders() {
        // One request serves the first load, refresh, load-more and every filter change; it reads
        // the filter fields and pageIndex at the moment it is called.
        GroupBuyApi.getShopCodeList(packageId, shopId, queryDate, pageIndex, new BaseRequest<OrderHistoryBean>() {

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
                    // Page 1 replaces the list and re-enables load-more; later pages are appended.
                    if (pageIndex == 1) {
                        orderList.clear();
                        refreshLayout.setHasMore(true);
                    }
                    if (!CommonHelper.isCollectionEmpty(((OrderHistoryBean) getData()).list.result)) {
                        orderList.addAll(((OrderHistoryBean) getData()).list.result);
                    }
                    // Totals and count are shown as they come in the reply for the page just
                    // loaded, not summed across pages.
                    sellMoneyView.setText("¥" + FormatUtils.formatMoney(((OrderHistoryBean) getData()).list.total_sell));
                    checkMoneyView.setText("¥" + FormatUtils.formatMoney(((OrderHistoryBean) getData()).list.total_code));
                    orderCountView.setText("订单数量：" + ((OrderHistoryBean) getData()).list.count);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // A failed later page is rolled back so the next load-more retries it and the
                    // list is kept; a failed first page clears the list and zeroes the summary. In
                    // both cases load-more is turned off.
                    if (pageIndex > 1) {
                        pageIndex--;
                    } else if (pageIndex == 1) {
                        orderList.clear();
                        orderCountView.setText("订单数量：0");
                        sellMoneyView.setText("¥0");
                        checkMoneyView.setText("¥0");
                    }
                    refreshLayout.setHasMore(false);
                }
                // The empty or loaded state follows the list rather than the reply, so a failed
                // later page still shows the rows already loaded.
                if (CommonHelper.isCollectionEmpty(orderList)) {
                    loadEmpty();
                } else loadCompleted();
            }

            @Override
            public void onError(StatusInfo errorEntity) {
                super.onError(errorEntity);
                // As in parseJsonObject, only a failure on page 1 shows the error state; a later
                // page just rolls pageIndex back.
                if (pageIndex > 1) {
                    pageIndex--;
                } else {
                    loadError(errorEntity);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before loading; the failure paths in loadOrders undo this if the page fails.
        pageIndex += 1;
        loadOrders();
    }
}
