/*
 * Shows the user's reward records as a paged list below a header with a bean total and the current
 * rate. loadList requests the page numbered by page; onRefresh resets it to 1 and onLoadmore
 * advances it. The response handler either replaces the list (page 1) or appends to it, and steps
 * page back when a later page fails. The list sits inside a custom scroll view whose scroll
 * position drives the title bar's look, and the two header areas open the bean and rate screens.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.AllowanceRecordAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.AllowanceListBean;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllowanceListActivity extends BaseLoadDataActivity implements View.OnClickListener, OnRefreshLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ScrollViewWithScrollListener scrollView;
    private LinearLayout rateLayout, beanLayout;
    private TextView beanText, rateText;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    private AllowanceRecordAdapter listAdapter;
    private List<AllowanceListBean.ConsumeBean> consumeItems;
    /**
     * Number of the page most recently requested; it is decremented again when a page after the
     * first fails, so the next load-more repeats that page.
     */
    private int page = 1;

    @Override
    protected int layoutResId() {
        return R.layout.activity_allowance_list;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.umeng_socialize_back_icon, "奖励记录", "");

        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(Color.WHITE);
        titleBar.setRightTextColor(Color.WHITE);

        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshView);
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        scrollView = (ScrollViewWithScrollListener) findCachedView(R.id.scrollView);
        beanLayout = (LinearLayout) findCachedView(R.id.ll_tuanBean);
        rateLayout = (LinearLayout) findCachedView(R.id.ll_allowance_rate);
        beanText = (TextView) findCachedView(R.id.tv_tuanBean);
        rateText = (TextView) findCachedView(R.id.tv_allowance_rate);
        emptyLayout = (RelativeLayout) findCachedView(R.id.rl_empty);
        emptyText = (TextView) findCachedView(R.id.tvTip);

        beanLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);

        // The list never scrolls on its own, which leaves all vertical scrolling to the enclosing
        // scroll view whose offset is tracked below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        scrollView.smoothScrollTo(0, 0);

        // Keeping the list from taking focus in touch mode, and clearing any focus it has, stops
        // it from pulling the scroll view away from the top position set just above.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();

        consumeItems = new ArrayList<>();

        // The adapter is built on consumeItems itself, so clearing or appending to that list and
        // then notifying is how new records reach the screen.
        listAdapter = new AllowanceRecordAdapter(consumeItems);

        recyclerView.setAdapter(listAdapter);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.a(false);
        scrollView.addOnScrollChangedListener(new ScrollViewWithScrollListener.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Within the first 30 pixels the title bar is transparent, with white text and
                // icon over the header. From 30 on (for example scrollY 45) it becomes fully
                // opaque (alpha 255) with black text and the regular back icon.
                if (scrollY < 30) {
                    titleBar.setTitleAlpha(0);
                    titleBar.setCenterTextColor(Color.WHITE);
                    titleBar.setLeftImage(R.mipmap.umeng_socialize_back_icon);
                } else if (scrollY >= 30) {
                    titleBar.setTitleAlpha(255);
                    titleBar.setCenterTextColor(Color.BLACK);
                    titleBar.setLeftImage(R.mipmap.app_back);
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadList();
    }

    private void loadList() {
        GroupBuyApi.getConsumeList(page, new BaseRequest<AllowanceListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
                loadCompleted();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // A missing bean total is shown as 0; the rate text is shown exactly as
                    // returned.
                    beanText.setText(TextUtils.isEmpty(getData().tuan_heart) ? "0" : getData().tuan_heart);
                    rateText.setText(getData().remittal);
                    // A first page replaces the old records and re-allows loading more, undoing a
                    // setHasMore(false) left by an earlier failure.
                    if (page == 1) {
                        consumeItems.clear();
                        refreshLayout.setHasMore(true);
                    }
                    consumeItems.addAll(getData().consume);
                    listAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    --page;
                    refreshLayout.setHasMore(false);
                }

                // The empty view follows the merged list, not just this response, so an empty
                // later page still shows the earlier records.
                if (CommonHelper.isCollectionEmpty(consumeItems)) {
                    loadEmptyData(true);
                } else {
                    loadEmptyData(false);
                }

                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // On a request error a later page is stepped back and the existing list stays
                // visible; an error on the first page shows the empty view instead.
                if (page > 1) {
                    --page;
                    loadEmptyData(false);
                } else {
                    loadEmptyData(true);
                }
            }
        });
    }

    /**
     * Swaps between the empty hint and the list; only the shown case sets the hint text.
     */
    public void loadEmptyData(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyText.setText("您还没有奖励记录哦");
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tuanBean:
                startActivity(new Intent(getContext(), TuanBeanActivity.class));
                break;
            case R.id.ll_allowance_rate:
                startActivity(new Intent(getContext(), AllowanceRateActivity.class));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ++page;
        loadList();
    }

    /**
     * Pull-to-refresh always restarts from page 1, which the response handler treats as a full
     * replacement of the records.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadList();
    }
}
