/*
 * Lists goods traffic data for one of three periods, yesterday, the last seven days or the last
 * thirty days, chosen by flowType. flowType comes from the intent and can be changed through a
 * popup opened from the title's right button. loadGoodsFlow requests the pair (flowType, pageNo)
 * and fills goodsList, which the adapter shares; onRefresh restarts at page 1 and onLoadmore
 * advances one page. A failed load past the first page rolls pageNo back, so the same page is
 * requested next time.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.DataTransactionAdapter2;
import com.selrero.groupbuy.adapter.PayMoneyAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.GoodsFlowBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.e;

import java.util.ArrayList;
import java.util.List;

public class GoodsFlowActivity extends BaseLoadDataActivity implements e {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DataTransactionAdapter2 adapter;
    /**
     * Shared with DataTransactionAdapter2; it is cleared and refilled in place.
     */
    private ArrayList<GoodsFlowBean.ListBeanX.ListBean> goodsList;
    private int pageNo = 1;
    /**
     * 1 is yesterday, 2 the last seven days and 3 the last thirty days; the intent default is 2.
     */
    private int flowType;

    @Override
    protected int layoutResId() {
        return R.layout.activity_goods_flow;
    }

    @Override
    protected void initViews() {
        flowType = getIntent().getIntExtra("intent_data", 2);

        // Any other value leaves the title's right text unset.
        if (flowType == 1) {
            setTitleIcon(R.mipmap.app_back, "商品流量", "昨天");
        } else if (flowType == 2) {
            setTitleIcon(R.mipmap.app_back, "商品流量", "近七天");
        } else if (flowType == 3) {
            setTitleIcon(R.mipmap.app_back, "商品流量", "近三十天");
        }
        refreshLayout = findCachedView(R.id.refreshView);
        recyclerView = findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        refreshLayout.a(this);
        goodsList = new ArrayList<>();
        adapter = new DataTransactionAdapter2(getContext(), goodsList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(h refreshLayout) {
        // Restarts at page 1; the response then clears the list and turns further paging back on.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadmore(h refreshLayout) {
        // Advances before the request; if the request fails, loadGoodsFlow moves it back.
        pageNo++;
        loadData();
    }

    /**
     * Rebuilt each time the popup opens; the listener reads the chosen label from it by index.
     */
    private List<String> dayOptions;
    private WPopupWindow dayPopup;

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showDayPopup();
    }

    /**
     * Builds a new popup and option list on every call; the option order must match the
     * index-to-flowType mapping in onClickListener.
     */
    private void showDayPopup() {
        View dayView = LayoutInflater.from(GoodsFlowActivity.this).inflate(R.layout.pop_choose_day, null);
        dayPopup = new WPopupWindow(dayView);
        dayPopup.showAtLocation(dayView, Gravity.NO_GRAVITY, 0, 0);
        RecyclerView dayList = dayView.findViewById(R.id.recyclerView);
        dayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dayOptions = new ArrayList<>();
        dayOptions.add("昨天");
        dayOptions.add("近七天");
        dayOptions.add("近三十天");
        PayMoneyAdapter dayAdapter = new PayMoneyAdapter(this, dayOptions);
        dayList.setAdapter(dayAdapter);
        dayAdapter.setOnClickListener(onClickListener);
    }

    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int position, int position2, int flag) {
            // option index -> flow type: 1 yesterday, 2 last seven days, 3 last thirty days
            switch (position2) {
                case 0:
                    flowType = 1;
                    break;
                case 1:
                    flowType = 2;
                    break;
                case 2:
                    flowType = 3;
                    break;
            }

            String s = dayOptions.get(position2);
            // Reloads only when the chosen label differs from the one in the title, so picking the
            // current period just closes the popup; a new period restarts at page 1.
            if (!titleBar.getRightTitleTxt().equals(s)) {
                titleBar.setRightText(s);
                pageNo = 1;
                setLoading(true);
                loadGoodsFlow();
            }
            dayPopup.dismiss();
        }
    };

    @Override
    public void loadData() {
        loadGoodsFlow();
    }

    private void loadGoodsFlow() {
        GroupBuyApi.getGoodsFlow(flowType, pageNo, new BaseRequest<GoodsFlowBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();
                // The adapter is told the current period on every response.
                adapter.setSortType(flowType);
                if (isSuccess()) {
                    if (pageNo == 1) {
                        goodsList.clear();
                        refreshLayout.setHasMore(true);
                    }
                    goodsList.addAll(getData().getList().getList());
                } else {
                    // Rolls back the failed page, e.g. a load-more for page 3 that fails sets
                    // pageNo back to 2 and calls setHasMore(false); a failed first page keeps
                    // pageNo at 1.
                    if (pageNo > 1) {
                        pageNo--;
                        refreshLayout.setHasMore(false);
                    }
                }
                // Shows the empty state whenever no rows remain after this response, on success or
                // failure alike.
                if (CommonHelper.isCollectionEmpty(goodsList)) {
                    loadEmpty(getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Same rollback as an unsuccessful response, but a failure on page 1 shows the
                // error state instead.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.setHasMore(false);
                } else {
                    loadError();
                }
            }
        });
    }

}
