/*
 * Lists daily earnings for a date range chosen with two date pickers and loads them page by page
 * into a RecyclerView with pull-to-refresh and load-more. initViews sets the default range: the
 * last seven days, with the start clamped to the shop's opening date when one is cached. The
 * picker's submit button checks the chosen date against the other end of the range, the opening
 * date and today before storing it. loadList requests the current page and rolls the page number
 * back when a request returns nothing or fails.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.EveryDayAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.EveryDayBean;
import com.selrero.groupbuy.ui.controls.MyDatePicker2;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日收益
 */

public class EveryDayActivity extends BaseLoadDataActivity implements View.OnClickListener, com.scwang.smartrefresh.layout.c.e {
    private LinearLayout startLayout, endLayout;
    private TextView startText, endText, searchText;
    private RecyclerView recyclerView;
    private EveryDayAdapter dayAdapter;
    private List<EveryDayBean.ListBean> dayList;
    /**
     * Which date is being picked: 1 for start, 2 for end, 0 before any picker opens. The shared
     * submit handler uses it to pick its branch.
     */
    private int pickerType = 0;
    private MyDatePicker2 datePicker;
    private String startDate, endDate, shopOpenDate, today,createTime;
    /**
     * Page number of the next request; it is 1 for a fresh load and goes up for load-more.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int layoutResId() {
        return R.layout.activity_everyday;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "每日收益", "");
        startLayout=findViewById(R.id.ll_start);
        endLayout=findViewById(R.id.ll_end);
        startText=findViewById(R.id.tv_start);
        endText=findViewById(R.id.tv_end);
        searchText=findViewById(R.id.tv_search);
        recyclerView = findViewById2(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout = findViewById2(R.id.viewRefresh);
        refreshLayout.a(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        // Dates are built from seconds, so milliseconds are divided by 1000 first.
        today=FormatUtils.timestampToDate(String.valueOf(System.currentTimeMillis() / 1000));
        createTime = DbCacheManager.getInstance().getShop().getCreateTime();
        // Subtracts 7×24×60×60×1000 = 604,800,000 ms, which fits in an int, so the default start
        // is seven days before today.
        startDate =FormatUtils.timestampToDate(String.valueOf((System.currentTimeMillis() - 7*24 * 60 * 60 * 1000) / 1000));
        endDate =FormatUtils.timestampToDate(String.valueOf(System.currentTimeMillis() / 1000));

        if(!TextUtils.isEmpty(createTime)) {
            shopOpenDate = FormatUtils.timestampToDate(createTime);
            LogUtils.logError("开店时间--->"+shopOpenDate);
            // A shop opened after the default start moves the start to the opening date. For
            // example, a shop opened three days ago gets a three-day range.
            if (FormatUtils.dateToMillis(shopOpenDate) > FormatUtils.dateToMillis(startDate)) {
                startDate = shopOpenDate;
                startText.setText(startDate);
            }else{
                startText.setText(startDate);
            }
        }else {
            // With no creation time, the opening date falls back to today's end date.
            shopOpenDate = endDate;
        }
       endText.setText(endDate);
    }

    @Override
    public void loadData() {
        loadList();
    }

    @Override
    protected void initData() {
        dayList = new ArrayList<>();
        dayAdapter = new EveryDayAdapter(this, dayList);
        recyclerView.setAdapter(dayAdapter);
        super.initData();
    }

    @Override
    public void onClick(View v) {
        String start = startText.getText().toString();
        String end = endText.getText().toString();
        switch (v.getId()) {
            case R.id.ll_start:
                // The start picker opens only when a shop creation time exists, starting at the
                // later of the opening date and the current start and bounded by the opening date
                // and today. pickerType is set even when no picker is shown.
                if(!TextUtils.isEmpty(createTime)) {
                    if(FormatUtils.dateToMillis(shopOpenDate)>FormatUtils.dateToMillis(startDate)){
                        startText.setText(shopOpenDate);
                        datePicker = new MyDatePicker2(this, shopOpenDate, shopOpenDate,today);
                    }else {
                        startText.setText(startDate);
                        datePicker = new MyDatePicker2(this, shopOpenDate, startDate, today);
                    }
                    datePicker.btn_submit.setOnClickListener(this);
                    datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                pickerType = 1;
                break;
            case R.id.ll_end:
                // An existing picker is reused, so after the start picker has been opened, the end
                // picker is that same instance.
                if (datePicker == null) {
                    datePicker = new MyDatePicker2(this,  shopOpenDate, today,today);
                    datePicker.btn_submit.setOnClickListener(this);
                }
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                pickerType = 2;
                break;
            case R.id.tv_search:
                page=1;
                setLoading(true);
                loadList();
                break;
            case R.id.submit:
                // Both branches return early on a rejected date, leaving the picker open. A date
                // is only stored and shown when it passes every check.
                switch (pickerType) {
                    case 1:
                        long datePick1 = FormatUtils.dateToMillis(datePicker.date);
                        // The new start must not be after the displayed end or before the shop's
                        // opening date.
                        if (datePick1 > FormatUtils.dateToMillis(end)) {
                            ToastUtil.show(this, "结束时间不能比开始时间早");
                            return;
                        } else if (!TextUtils.isEmpty(shopOpenDate))
                            if (FormatUtils.dateToMillis(shopOpenDate) > datePick1) {
                                ToastUtil.show(this, "开始时间不能比开店时间早");
                                return;
                            }
                        startDate = datePicker.date;
                        startText.setText(startDate);
                        break;
                    case 2:
                        long startDateCompare = FormatUtils.dateToMillis(start);
                        long endDateCompare = FormatUtils.dateToMillis(datePicker.date);
                        // The new end must not be later than now or earlier than the displayed
                        // start.
                        if (endDateCompare > System.currentTimeMillis()) {
                            ToastUtil.show(this, "结束时间不能超过今天");
                            return;
                        }
                        if (startDateCompare > endDateCompare) {
                            ToastUtil.show(this, "结束时间不能比开始时间早");
                            return;
                        }
                        endDate = datePicker.date;
                        endText.setText(endDate);
                        break;
                }
                // With pickerType 0, submit only dismisses the picker.
                datePicker.dismiss();
                break;
        }
    }

    private void loadList() {
        // Requests the current page for the stored startDate and endDate, not the label text; only
        // a submitted picker updates both.
        GroupBuyApi.getDailyEarnings(page, startDate, endDate, new BaseRequest<EveryDayBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
                // Runs after every response, so the loading state always ends.
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Page 1 replaces the list and re-enables load-more.
                    if (page == 1) {
                        dayList.clear();
                        refreshLayout.setHasMore(true);
                    }
                    if (!CommonHelper.isCollectionEmpty(getResponse().list)) {
                        dayList.addAll(getResponse().list);
                        dayAdapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                        refreshLayout.setHasMore(false);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.setHasMore(false);
                }
                // The empty view is chosen from the whole list, not just the last response.
                if (CommonHelper.isCollectionEmpty(dayList)) {
                    loadEmpty();
                } else {
                    loadCompleted();
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // A failed load-more only rolls back the page number; only a failed first page
                // shows the error state.
                if (page > 1) {
                    page--;
                } else {
                    loadError(error);
                }
            }
        });
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // A refresh starts again from page 1, which clears the list when it succeeds.
        page = 1;
        loadList();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Load-more moves to the next page before requesting; loadList undoes this if the page is
        // empty or the request fails.
        page++;
        loadList();
    }

}
