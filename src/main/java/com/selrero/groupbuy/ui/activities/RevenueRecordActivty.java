/*
 * Paged list of revenue records for one id, under a header of totals. loadData builds the list and
 * adapter once and requests page 1. Pull-to-refresh resets pageIndex to 1 and load-more increments
 * it, and both reuse requestRecords. The response callback replaces the list on page 1 and appends
 * otherwise; on failure it steps pageIndex back so the next load-more asks for the same page
 * again.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.RevenueRecordAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.RevenueRecordBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RevenueRecordActivty extends BaseLoadDataActivity implements com.scwang.smartrefresh.layout.c.e {
    private TextView earningsText;
    private TextView detailsText;
    private TextView ymdText;
    private TextView numText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<RevenueRecordBean.ListBean> records;
    /**
     * Page to request next, counting from 1; page 1 means the list is replaced.
     */
    private int pageIndex = 1;
    private RevenueRecordAdapter adapter;
    /**
     * Id from "intent_data", sent with every page request.
     */
    private String recordId;
    /**
     * Value from "intent_type", shown in the date view until the first response overwrites it.
     */
    private String recordType;

    @Override
    protected int layoutResId() {
        return R.layout.activity_revenue_record;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.icon_back, getResources().getString(R.string.title_RevenueRecordActivty), "");
        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(gColor(R.color.theme_white));
        earningsText = findCachedView(R.id.tv_recordMoney);
        detailsText = findCachedView(R.id.tv_content);
        ymdText = findCachedView(R.id.tv_time);
        numText = findCachedView(R.id.tv_num);
        refreshLayout = findCachedView(R.id.viewRefresh);
        recyclerView = findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.a(this);
    }

    @Override
    public void loadData() {
        recordId = getIntent().getStringExtra("intent_data");
        recordType = getIntent().getStringExtra("intent_type");
        records = new ArrayList<>();
        adapter = new RevenueRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        ymdText.setText(recordType);
        requestRecords();
    }

    private void requestRecords() {
        GroupBuyApi.getRevenueRecords(recordId, pageIndex,new BaseRequest<RevenueRecordBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    loadCompleted();
                    // Header values are refreshed from every successful page, not only the first.
                    earningsText.setText(getData().earnings);
                    detailsText.setText(getData().details);
                    ymdText.setText(getData().ymd);
                    numText.setText(getData().num);
                    // Page 1 clears old rows and re-enables load-more, which an earlier empty page
                    // may have switched off.
                    if (pageIndex == 1) {
                        records.clear();
                        refreshLayout.setHasMore(true);
                    }
                    records.addAll(getData().list);
                    adapter.notifyDataSetChanged();
                    // An empty page marks the end of the data.
                    if (CommonHelper.isCollectionEmpty(getData().list)) {
                        refreshLayout.setHasMore(false);
                    }
                } else {
                    // Undoes the increment from onLoadmore: a failed page 3 returns pageIndex to
                    // 2, so the next load-more retries page 3.
                    if (pageIndex>1) {
                        pageIndex--;
                    }
                    refreshLayout.setHasMore(false);
                }
                // The empty state shows only when nothing has loaded at all; rows from earlier
                // pages stay on screen.
                if (CommonHelper.isCollectionEmpty(records)) {
                    loadEmpty("暂无收益");
                }
            }

            @Override
            public void onError(StatusInfo status) {
                super.onError(status);
                if (pageIndex>1) {
                    pageIndex--;
                }
                // A network error replaces the whole view only when the list is empty. Otherwise a
                // short message appears and the loaded rows stay visible.
                if (CommonHelper.isCollectionEmpty(records)) {
                    loadError();
                } else {
                    showMessage(R.string.tip_dataError);
                }
                refreshLayout.setHasMore(false);
            }
        });
    }

    private OnTagClickListener itemClickListener=new OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int childPosition, int position) {
            Intent intent = new Intent(getCurrentActivity(), InComeDetailActivity.class);
            // Rows are indexed by childPosition, and that record's consumeID and order_type go to
            // InComeDetailActivity.
            intent.putExtra("intent_data", records.get(childPosition).consumeID);
            intent.putExtra("intent_type", records.get(childPosition).order_type);
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        pageIndex=1;
        requestRecords();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        pageIndex++;
        requestRecords();
    }
}
