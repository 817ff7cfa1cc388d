/*
 * Shows reward totals and a list of reward tasks on one scrolling page whose title bar turns from
 * transparent to opaque as the user scrolls. requestAllowance fills the three amount fields and
 * replaces tasks, then switches between the list and an empty view. It runs from loadData and
 * again on each resume once the first request has finished. Task rows open a detail screen only
 * for task_id "1" with details enabled, and the title's right text opens a reward record screen
 * through its own listener.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.AssistanceAdapter;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.AssistanceBean;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易界面津贴助力奖励界面
 */
public class TransactionAllowanceActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView tvAllowanceMoney;
    private TextView tvNowMoney;
    private TextView tvTransferOut;
    private LinearLayout llNowMoney;
    private LinearLayout llTranOutRecord;
    private LinearLayout llEmptyView;
    private SmartRefreshLayout refreshView;
    private RelativeLayout rlExplain;
    private RecyclerView recyclerView;
    private ScrollViewWithScrollListener scrollView;
    //RecyclerView的适配器，用于与RecyclerView进行绑定
    private AssistanceAdapter adapter;
    //RecyclerView装载的数据数组
    private List<AssistanceBean.TaskBean> tasks;
    private RelativeLayout rlEmpty;
    private TextView tvTip;
    /**
     * Set only when a request ends, so onResume skips reloading while the first load is pending
     * and reloads on each later return.
     */
    private boolean dataLoaded;
    private TextView tvRightText;

    @Override
    protected int layoutResId() {
        return R.layout.activity_transaction_allowance;
    }

    @Override
    protected void initViews() {
        // The bar starts transparent with white text, matching the scroll listener's state for y
        // below 30.
        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(Color.WHITE);
        titleBar.setRightTextColor(Color.WHITE);
        setTitleIcon(R.mipmap.umeng_socialize_back_icon,"贡献奖励","");
        tvAllowanceMoney = findCachedView(R.id.tv_allowance_money);
        tvNowMoney = findCachedView(R.id.tv_nowMoney);
        tvTransferOut = findCachedView(R.id.tv_transferOut);
        llNowMoney = findCachedView(R.id.ll_nowMoney);
        llTranOutRecord = findCachedView(R.id.ll_tranOut_record);
        llEmptyView = findCachedView(R.id.ll_emptyView);
        refreshView = findCachedView(R.id.refreshView);
        recyclerView = findCachedView(R.id.recyclerView);
        scrollView = findCachedView(R.id.scrollView);
        rlExplain = findCachedView(R.id.rl_explain);
        rlEmpty = findCachedView(R.id.rl_empty);
        tvTip = findCachedView(R.id.tvTip);
        tvRightText = (TextView)findCachedView(R.id.title_right_text_big);
        llNowMoney.setOnClickListener(this);
        llTranOutRecord.setOnClickListener(this);
        rlExplain.setOnClickListener(this);
        tvRightText.setText("奖励记录");
        tvRightText.setTextColor(gColor(R.color.theme_white));
        tvRightText.setOnClickListener(TransactionAllowanceClickListener.create(this));
        refreshView.b(false);
        refreshView.a(false);
        // Vertical scrolling is turned off on the list so the outer scroll view moves the whole
        // page, list included.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();
        tasks = new ArrayList<>();
        adapter = new AssistanceAdapter(getCurrentActivity(), tasks);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
        scrollView.addOnScrollChangedListener(new ScrollViewWithScrollListener.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y) {
                // Threshold of 30: at y = 29 the bar stays transparent with white text and the
                // white back icon; from y = 30 it turns opaque with black text and the regular
                // back icon.
                if(y < 30){
                    titleBar.setTitleAlpha(0);
                    titleBar.setCenterTextColor(Color.WHITE);
                    titleBar.setRightTextColor(Color.WHITE);
                    titleBar.setLeftImage(R.mipmap.umeng_socialize_back_icon);
                }else if(y >= 30){
                    titleBar.setTitleAlpha(255);
                    titleBar.setCenterTextColor(Color.BLACK);
                    titleBar.setRightTextColor(Color.BLACK);
                    titleBar.setLeftImage(R.mipmap.app_back);
                }
            }
        });
    }

    @Override
    public void loadData() {
        requestAllowance();
    }

    private void requestAllowance() {
        GroupBuyApi.getRemittalIndex(new BaseRequest<AssistanceBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Marks the first load as done whatever its outcome, which enables reloads from
                // onResume.
                dataLoaded = true;
                loadCompleted();
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // Request errors show the empty view even if rows were loaded earlier.
                showEmptyView(true);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    tvAllowanceMoney.setText(FormatUtils.formatMoney(getResponse().grand_all));
                    tvNowMoney.setText(FormatUtils.formatMoney(getResponse().money));
                    // day_k goes with "100" and scale 0 to BigDecimalUtils.multiplyStringScaled
                    // instead of through formatMoney like the other two amounts.
                    tvTransferOut.setText(BigDecimalUtils.multiplyStringScaled(getResponse().day_k,"100",0));
                    // Cleared before adding, so each reload replaces the list rather than
                    // appending to it.
                    tasks.clear();
                    tasks.addAll(getResponse().task);
                    adapter.notifyDataSetChanged();
                }

                //判断是否有数据，有数据不显示空页面，无数据显示空页面
                if (CommonHelper.isCollectionEmpty(tasks)) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }
            }
        });
    }
    //显示空的View
    public void showEmptyView(boolean show) {
        // The tip text is set again each time the empty notice is shown.
        if (show) {
            recyclerView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            tvTip.setText("暂无奖励助力");
        } else {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first request has finished; later resumes, e.g. coming back from a
        // detail screen, refresh the amounts and tasks.
        if(dataLoaded){
            requestAllowance();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转到津贴转出记录界面
            case R.id.ll_tranOut_record:
                openActivity(AllowanceListActivity.class);
                break;
            //点击规则说明跳入规则说明界面
            case R.id.rl_explain:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("intent_type", 33);
                startActivity(intent);
                break;
        }
    }

    //给RecyclerView提供子View点击详情用
    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int groupPosition, int childPosition, int position) {
            // Rows are looked up by childPosition; a click opens OneDaySaleActivity with the
            // task_id only when has_detail is 1 and task_id is "1", and does nothing for any other
            // task.
            if (tasks.get(childPosition).has_detail == 1) {
                //打开详细页面
                if("1".equals(tasks.get(childPosition).task_id)){
                    openActivity(OneDaySaleActivity.class, tasks.get(childPosition).task_id);
                }
            }
        }
    };


}
