/*
 * Shows shop operating figures for the last N days. initViews wires two non-scrolling lists and a
 * refresh container, loadData calls GroupBuyApi.getShopFlow with the current day count, and the
 * response fills the chart list and the per-shop rate list. A pull refresh repeats the same
 * request. A DateChangeEvent on the main thread changes the day count and reloads with the loading
 * state shown. The refresh container stays invisible until a successful response carries a
 * non-null list. chartData and rateData are the lists the adapters were built with, so they are
 * cleared and refilled in place.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.DataFlowChartAdapter;
import com.selrero.groupbuy.adapter.DataFlowRateAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.DataFlowBean;
import com.selrero.groupbuy.model.event.DateChangeEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperatingDataFragment extends LoadDataFragment implements com.scwang.smartrefresh.layout.c.d {

    private RelativeLayout headLayout;
    private TextView recentlyText;
    private LinearLayout rateTitleLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView chartRecyclerView, rateRecyclerView;

    private DataFlowChartAdapter chartAdapter;
    private DataFlowRateAdapter rateAdapter;
    /**
     * Filled in place, never reassigned after initViews, so the adapter created there keeps seeing
     * the current rows.
     */
    private ArrayList<DataFlowBean.ListBean> chartData;
    private ArrayList<DataFlowBean.ListBean.ShopListBean> rateData;

    /**
     * Sent as the day count to getShopFlow. It starts at 2 and is overwritten by each
     * DateChangeEvent.
     */
    private int days = 2;//近N日数据

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_operatingdata3;
    }

    @Override
    protected void initViews() {
        headLayout = findViewCached(R.id.rl_head);
        recentlyText = findViewCached(R.id.tv_recently);
        rateTitleLayout = findViewCached(R.id.ll_rateTitle);
        refreshLayout = findViewCached(R.id.refreshView);
        chartRecyclerView = findViewCached(R.id.chartRecyclerView);
        rateRecyclerView = findViewCached(R.id.rateRecyclerView);

        // Both lists report that they cannot scroll vertically, so they lay out all their rows and
        // scrolling is left to the enclosing layout.
        chartRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView上下滚动
                return false;
            }
        });
        rateRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView上下滚动
                return false;
            }
        });

        // Stays hidden until a successful response with a non-null list makes it visible in
        // parseJsonObject.
        refreshLayout.setVisibility(View.INVISIBLE);
        refreshLayout.a(false);
        refreshLayout.b(true);
        refreshLayout.a(this);

        chartData = new ArrayList<>();
        rateData = new ArrayList<>();
        chartAdapter = new DataFlowChartAdapter(getContext(), chartData);
        chartRecyclerView.setAdapter(chartAdapter);
        rateAdapter = new DataFlowRateAdapter(getContext(), rateData);
        rateRecyclerView.setAdapter(rateAdapter);
        rateRecyclerView.setFocusableInTouchMode(false);
        rateRecyclerView.clearFocus();//避免RecyclerView获取焦点
        // Focus moves to the header instead, so the screen starts at the top rather than at a
        // list.
        headLayout.setFocusableInTouchMode(true);
        headLayout.requestFocus();
    }

    @Override
    public void loadData() {
        // days is read when the request is built, so a DateChangeEvent that arrives later only
        // affects the next call.
        GroupBuyApi.getShopFlow(days, new BaseRequest<DataFlowBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state that receiverChangeDate turns on.
                setLoading(false);
                refreshLayout.m();
            }

            @Override
            public void parseJsonObject() {
                // loadCompleted is called before the status check. A failed status then calls
                // loadEmpty, while a success with a null list changes nothing on screen.
                loadCompleted();
                if (isSuccess()) {
                    if (getResult().list != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The heading uses list.today as its day count, not the days field. For
                        // example, a today of 7 puts 7 in the text.
                        recentlyText.setText("最近" + getResult().list.today + "天明细数据");
                        chartData.clear();
                        // Adds three chart rows that all reference the same result object.
                        chartData.add(getResult().list);
                        chartData.add(getResult().list);
                        chartData.add(getResult().list);
                        chartAdapter.notifyDataSetChanged();

                        // With no shop rows, the rate heading, title row and list become INVISIBLE
                        // and keep their space. The old rateData stays in the adapter but is
                        // hidden.
                        if (!CommonHelper.isCollectionEmpty(getResult().list.shop_list)) {
                            recentlyText.setVisibility(View.VISIBLE);
                            rateTitleLayout.setVisibility(View.VISIBLE);
                            rateRecyclerView.setVisibility(View.VISIBLE);
                            rateData.clear();
                            rateData.addAll(getResult().list.shop_list);
                            rateAdapter.notifyDataSetChanged();
                        } else {
                            rateRecyclerView.setVisibility(View.INVISIBLE);
                            recentlyText.setVisibility(View.INVISIBLE);
                            rateTitleLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    loadEmpty();
                }
            }

            @Override
            public void onError(StatusInfo error) {
                // After the base error handling, loadError switches the fragment to its error
                // state.
                super.onError(error);
                loadError();
            }
        });
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshlayout) {
        // A pull refresh keeps the current days value and does not turn on the loading state.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverChangeDate(DateChangeEvent event) {
        // The event's date value becomes the new day count. For example, 7 makes the next request
        // ask for 7 days.
        days = event.getDate();
        setLoading(true);
        loadData();
    }
}
