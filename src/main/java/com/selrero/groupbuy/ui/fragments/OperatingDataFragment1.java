/*
 * Fetches one operating-statistics record for the selected date range and shows its today and
 * total money and order counts in a header, then feeds the same record into a four-row list whose
 * rows each lead somewhere else. loadData is the single request path; it runs on the first load,
 * on pull-to-refresh and after a DateChangeEvent, which first replaces dateType. The response
 * callback fills the header and list on success or switches to the empty state, and onFinish ends
 * both the loading indicator and the refresh. dateType is shared with the row click handler, which
 * forwards it to the two activities it opens.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.DataStatisticsAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.DataStatisticsBean;
import com.selrero.groupbuy.model.event.ChangeFragmentEvent;
import com.selrero.groupbuy.model.event.DateChangeEvent;
import com.selrero.groupbuy.ui.activities.GoodsFlowActivity;
import com.selrero.groupbuy.ui.activities.PayMoneyActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经营数据之经营概况
 */

public class OperatingDataFragment1 extends LoadDataFragment implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout headLayout;
    private TextView todayMoneyText;
    private TextView totalMoneyText;
    private TextView todayOrderText;
    private TextView totalOrderText;
    private RecyclerView recyclerView;
    private DataStatisticsAdapter adapter;
    private ArrayList<DataStatisticsBean.ListBean> items;
    /**
     * Range code sent to getDateInfo and forwarded as "intent_data" by the row clicks; starts at 2
     * and is only replaced from a DateChangeEvent.
     */
    private int dateType= 2;
    private ScrollView scrollView;
    /**
     * Last record returned by a successful request; a null record sends the fragment to its empty
     * state instead of updating the views.
     */
    private DataStatisticsBean.ListBean statistics;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_operatingdata1;
    }

    @Override
    protected void initViews() {
        scrollView=findViewCached(R.id.scrollView);
        refreshLayout=findViewCached(R.id.refreshView);
        headLayout=findViewCached(R.id.rl_head);
        todayMoneyText=findViewCached(R.id.tv_todayMoney);
        totalMoneyText=findViewCached(R.id.tv_totalMoney);
        todayOrderText=findViewCached(R.id.tv_todayOrder);
        totalOrderText=findViewCached(R.id.tv_totalOrder);
        recyclerView=findViewCached(R.id.recyclerView);
        // Vertical scrolling is turned off so the list lays out all its rows and the enclosing
        // ScrollView does all the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Starts the page at the top of the ScrollView.
        scrollView.smoothScrollTo(0,0);
        // The refresh container stays hidden until a response is parsed in parseJsonObject.
        refreshLayout.setVisibility(View.INVISIBLE);
        refreshLayout.a(false);
        refreshLayout.b(true);
        refreshLayout.setOnRefreshListener(this);
        items=new ArrayList<>();
        adapter=new DataStatisticsAdapter(getContext(),items);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // Focus is taken from the list and given to the header, so the ScrollView does not jump
        // down to bring a focused list into view.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();
        headLayout.setFocusableInTouchMode(true);
        headLayout.requestFocus();
    }

    @Override
    public void loadData() {
        // No page number is sent, so each call replaces the whole screen's data.
        GroupBuyApi.getDateInfo(dateType, new BaseRequest<DataStatisticsBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state set by receiverChangeDate and ends the refresh whether
                // the request succeeded or failed.
                setLoading(false);
                refreshLayout.m();
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();
                refreshLayout.setVisibility(View.VISIBLE);
                if(isSuccess()){
                    statistics=getResponseData().list;
                    LogUtil.e("TAG","经营数据="+statistics);
                    if(statistics!=null){
                        todayMoneyText.setText(FormatUtils.formatMoney(statistics.today_code_money));
                        totalMoneyText.setText(FormatUtils.formatMoney(statistics.code_money));
                        todayOrderText.setText(statistics.today_indent);
                        totalOrderText.setText(statistics.indent);
                        // The list receives the same record four times, one entry per clickable
                        // row, so positions 0 to 3 match the cases in itemClickListener; clearing
                        // first keeps a refresh at exactly four rows.
                        items.clear();
                        items.add(getResponseData().list);
                        items.add(getResponseData().list);
                        items.add(getResponseData().list);
                        items.add(getResponseData().list);
                        adapter.notifyDataSetChanged();
                    }else{
                        loadEmpty();
                    }
                }else{
                   loadEmpty();
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                loadError();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverChangeDate(DateChangeEvent event){
        // Store the new range before reloading so the request and later row clicks both use it.
        dateType=event.getDate();
        setLoading(true);
        loadData();
    }

    /**
     * Maps the clicked row to its destination by childPosition.
     */
    ViewTagUtils.OnTagClickListener itemClickListener=new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int childPosition, int viewType) {
            // Rows 0 and 1 post ChangeFragmentEvent 1 or 2 on the default bus; rows 2 and 3 open
            // an activity with the current dateType. A click on row 2 with dateType 2, for
            // example, starts GoodsFlowActivity with "intent_data" set to 2.
            if(childPosition==0){
                EventBus.getDefault().post(new ChangeFragmentEvent(1));
            }else if(childPosition==1){
                EventBus.getDefault().post(new ChangeFragmentEvent(2));
            }else if(childPosition==2){
                Intent intent=new Intent(getContext(), GoodsFlowActivity.class);
                intent.putExtra("intent_data",dateType);
                startActivity(intent);
            }else if(childPosition==3){
                Intent intent=new Intent(getContext(), PayMoneyActivity.class);
                intent.putExtra("intent_data",dateType);
                startActivity(intent);
            }
        }
    };


}
