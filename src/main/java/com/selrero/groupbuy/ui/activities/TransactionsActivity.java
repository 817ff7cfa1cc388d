/*
 * Lists the user's transactions page by page for one month and one type filter, and opens the
 * matching detail screen when an entry is tapped. Three fields drive every query: pageNo,
 * queryMonth as "year-month" and typeFilter as a numeric string. The month popup, the type popup,
 * pull-to-refresh and load-more each change them and then call loadTransactions. Each request
 * carries a serial number, so only the newest one may change the list or the page counter.
 * initViews binds the widgets before initData builds the list adapter and sets the current month,
 * and only then does it hand on to the base class.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PopTransactionAdapter;
import com.selrero.groupbuy.adapter.TransactionAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.TransactionBean;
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
 * 交易记录
 */
public class TransactionsActivity extends BaseLoadDataActivity implements OnRefreshLoadmoreListener {

    private ImageView filterButton;

    private RecyclerView recyclerView;
    private TransactionAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Flags for whether each popup was opened by its toggle. They are paired with isShowing checks
     * because closing a popup through its backdrop or a selection does not reset them.
     */
    private boolean datePopupShown, typePopupShown;
    private PopupWindow datePopup, typePopup;
    private TextView monthText;
    /**
     * Labels for the month popup, rebuilt on every open; created in bindViews, so it is null until
     * initViews has run.
     */
    private List<String> monthNames;
    private List<TransactionBean.ListBean> transactions;
    private List<String> typeNames = new ArrayList<>();
    /**
     * 1-based page to request; load-more raises it before the call, and a failed call lowers it
     * again.
     */
    private int pageNo = 1;
    /**
     * Incremented for every request; a callback whose captured copy differs belongs to a
     * superseded request and is ignored.
     */
    private int requestSerial;
    private int currentYear, currentMonth;
    /**
     * Filter sent with each query; initData replaces the default with the "intent_type" extra, and
     * the type popup replaces it with the tapped position.
     */
    private String queryMonth, typeFilter = "0";


    @Override
    protected int layoutResId() {
        return R.layout.activity_transactions;
    }

    @Override
    protected void initViews() {
        setTitleIconWithColor(R.mipmap.app_back, "交易记录", R.mipmap.iv_date);
        bindViews();
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Opens a fresh date popup unless one from this toggle is still showing, in which case the
        // click closes it. A popup closed another way leaves the flag set, but isShowing is then
        // false, so the next click reopens it.
        if (!datePopupShown || datePopup == null || !datePopup.isShowing()) {
            initTitle(view);
            datePopupShown = true;
        } else {
            if (datePopup != null) {
                datePopup.dismiss();
                datePopupShown = false;
            } else {
                initTitle(view);
            }
        }

    }

    /**
     * Builds a new date popup on each call rather than reusing the old one, listing the current
     * month and the five before it.
     */
    private void initTitle(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_transaction, null);
        datePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        CommonHelper.setPopupTouchModal(datePopup, false);
        datePopup.setAnimationStyle(R.anim.popup_in);  //设置动画
        datePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 20);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.dismissView).setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int parentPosition, int childPosition, int position) {
                datePopup.dismiss();
            }
        });
        PopTransactionAdapter popAdapter = new PopTransactionAdapter(this, monthNames);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnClickListener(dateClickListener);
        // The shared label list is cleared before refilling; without this, each open would append
        // six more months.
        monthNames.clear();
        fillMonths();
        popAdapter.notifyDataSetChanged();
    }

    /**
     * Appends six "year年MM月" labels counting back from the current month, wrapping to December of
     * the previous year when the month reaches 0. For example, starting in February it yields
     * February and January, then December through September of the prior year.
     */
    private void fillMonths() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        for (int i = 0; i < 6; i++) {
            if (month <= 0) {
                year--;
                month = 12;
            }
            // Months below 10 are zero-padded, so the date listener can read the month from fixed
            // character positions 5 and 6.
            if (month < 10) {
                monthNames.add(year + "年0" + month + "月");
            } else {
                monthNames.add(year + "年" + month + "月");
            }
            month--;
        }
    }

    private void bindViews() {
        filterButton = (ImageView) findCachedView(R.id.iv_select);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopupShown || typePopup == null || !typePopup.isShowing()) {
                    showTypePopup(v);
                    typePopupShown = true;
                } else {
                    if (typePopup != null) {
                        typePopup.dismiss();
                        typePopupShown = false;
                    } else {
                        showTypePopup(v);
                    }
                }
            }
        });
        monthNames = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.viewRefresh);
        monthText = (TextView) findViewById(R.id.tv_head);
        monthText.setText("本月");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * Builds the type popup anew on each click. The label order matters: the tapped position, 0
     * for 全部 through 6 for the last label, is sent to the server as the type filter.
     */
    private void showTypePopup(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_class, null);
        typePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        CommonHelper.setPopupTouchModal(typePopup, false);
        typePopup.setAnimationStyle(R.anim.popup_in);  //设置动画
        typePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 20);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        contentView.findViewById(R.id.dismissView).setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int parentPosition, int childPosition, int position) {
                typePopup.dismiss();
            }
        });
        typeNames.clear();
        typeNames.add("全部");
        typeNames.add("提现");
        typeNames.add("店铺收益");
        typeNames.add("收益资产");
        typeNames.add("转账");
        typeNames.add("其他");
        typeNames.add("奖励收益");
        PopTransactionAdapter typeAdapter = new PopTransactionAdapter(this, typeNames);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnClickListener(typeClickListener);

    }

    @Override
    public void loadData() {
        loadTransactions();
    }

    @Override
    protected void initData() {
        // Overwrites the default filter of "0" with the value the caller passed.
        typeFilter = getIntent().getStringExtra("intent_type");
        transactions = new ArrayList<>();
        adapter = new TransactionAdapter(this, transactions);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // queryMonth must be set here because loadTransactions sends it with the first request.
        initQueryMonth();
        super.initData();
    }

    private void loadTransactions() {
        // Capturing the serial before the call lets the callbacks tell whether a newer request has
        // started since.
        final int serial = ++requestSerial;
        GroupBuyApi.getTradeList(pageNo, queryMonth, typeFilter, new BaseRequest<TransactionBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                // A stale response is dropped here; for example, refreshing and then quickly
                // picking a month sends serials 1 and 2, and the reply to 1 changes nothing.
                if (serial != requestSerial) return;
                if (isSuccess()) {
                    // Page 1 replaces the list and re-enables load-more; later pages append.
                    if (pageNo == 1) {
                        transactions.clear();
                        refreshLayout.setHasMore(true);
                    }

                    if (!CommonHelper.isCollectionEmpty(getData().list)) {
                        transactions.addAll(getData().list);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure a later page is rolled back, so the next load-more retries the
                    // same page, while a failed first page empties the list; either way load-more
                    // is switched off.
                    if (pageNo > 1) {
                        pageNo--;
                    } else if (pageNo == 1) {
                        transactions.clear();
                    }
                    refreshLayout.setHasMore(false);
                }
                // The empty-state screen is chosen from the list itself, so a failed later page
                // still shows the rows already loaded.
                if (CommonHelper.isCollectionEmpty(transactions))
                    loadEmpty(R.mipmap.unshouyi, "暂无收益明细");
                else
                    loadCompleted();
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                if (serial != requestSerial) return;
                // Transport errors roll the page back like a failed response, but leave the list
                // untouched.
                if (pageNo > 1)
                    pageNo--;
                loadError(statusInfo);
            }
        });
    }

    /**
     * Stores the current year and month, which the date listener uses to spot the current month,
     * and builds the first query month without zero padding, so month 7 becomes "year-7".
     */
    private void initQueryMonth() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        int year = currentYear;
        int month = currentMonth;
        if (month > 12) {
            month -= 12;
            year++;
        }
        queryMonth = year + "-" + month;
    }

    ViewTagUtils.OnTagClickListener dateClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View v, int parentPosition, int childPosition, int position) {
            // Reads the label from the tapped row, not from the list position. The label is year,
            // 年, two-digit month, 月, so characters 0 to 3 hold the year and 5 to 6 the month;
            // "年07月" at those positions gives month 7.
            String time = ((TextView) v.findViewById(R.id.tv_time)).getText().toString();
            if (!TextUtils.isEmpty(time)) {
                int year = Integer.parseInt(time.substring(0, 4));
                int month = Integer.parseInt(time.substring(5, 7));
                // Selecting the current month restores the 本月 heading; other months show their own
                // label.
                if (year == currentYear && month == currentMonth)
                    monthText.setText("本月");
                else
                    monthText.setText(month < 10 ? (year + "年0" + month + "月") : (year + "年" + month + "月"));
                if (month > 12) {
                    month -= 12;
                    year++;
                }
                queryMonth = year + "-" + month;
            }
            // The list is cleared and the page reset even when the label was empty, so the query
            // then repeats with the previous month.
            transactions.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            loadTransactions();
            datePopup.dismiss();
        }
    };
    ViewTagUtils.OnTagClickListener typeClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View v, int parentPosition, int childPosition, int position) {
            LogUtils.logInfo(childPosition + "");
            // The position in the type popup becomes the filter string; for example, the second
            // row sends "1".
            typeFilter = childPosition + "";
            pageNo = 1;
            loadTransactions();
            typePopup.dismiss();
        }
    };
    ViewTagUtils.OnTagClickListener itemClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View v, int parentPosition, int childPosition, int position) {
            Intent i;
            // Type 2 entries are bank deposits with their own detail screen; both detail screens
            // read the id from "intent_id".
            if (transactions.get(childPosition).type == 2) {
                i = new Intent(getCurrentActivity(), TransactionDetailsBankActivity.class);
            } else {
                i = new Intent(getCurrentActivity(), TransactionDetailsNormalActivity.class);
            }
            i.putExtra("intent_id", transactions.get(childPosition).consumeID);
            startActivity(i);
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh re-enables load-more and restarts from page 1 with the current month and
        // filter.
        refreshLayout.setHasMore(true);
        pageNo = 1;
        loadTransactions();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raises the page first because loadTransactions reads the field; the failure handlers
        // lower it again.
        pageNo++;
        loadTransactions();
    }
}
