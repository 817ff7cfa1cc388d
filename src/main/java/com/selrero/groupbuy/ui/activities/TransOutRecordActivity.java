/*
 * Shows the paged list of transfers to the wallet together with the total transferred. pageIndex
 * is the next page to fetch: requestRecords asks for it, showRecords appends a non-empty page and
 * moves pageIndex forward, and onRefresh resets it to 1 and clears records before fetching again.
 * Tapping a row opens the transaction details screen, which loads that record by its consume id.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.OnItemClickListener2;
import com.selrero.groupbuy.adapter.TransOutAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TransoutListBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.e;

import java.util.ArrayList;
import java.util.List;

/**
 * 转出至钱包记录界面
 */
public class TransOutRecordActivity extends BaseLoadDataActivity implements e {
    private TextView tvTotalOut;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TransOutAdapter recordAdapter;

    /**
     * Every fetched page is appended here; the adapter was given this list and is notified after
     * each change.
     */
    private List<TransoutListBean.ListBeanX.ListBean> records = new ArrayList<>();
    /**
     * Page numbers start at 1, and the value only grows when a page brings rows.
     */
    private int pageIndex = 1;


    @Override
    protected int layoutResId() {
        return R.layout.activity_transout_record;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "转出记录", "");
        tvTotalOut = findCachedView(R.id.tv_total_out);
        refreshLayout = findCachedView(R.id.viewRefresh);
        recyclerView = findCachedView(R.id.recyclerView);
        refreshLayout.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new TransOutAdapter(records);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setConfig(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(TransOutRecordActivity.this, TransactionDetailsActivity.class);
                // intent_id true makes the details screen fetch the record by the consume id in
                // intent_name instead of reading a serialized transaction.
                intent.putExtra("intent_id", true);
                intent.putExtra("intent_name",records.get(position).consumeID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        requestRecords();
    }

    private void requestRecords() {
        GroupBuyApi.getTransferList(pageIndex, new BaseRequest<TransoutListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Both calls run whenever a request ends, on success or failure.
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    showRecords(getResponse());
                    loadCompleted();
                } else {
                    // A failed first page shows the empty state; a failed later page only stops
                    // further loading and keeps the rows already shown.
                    if (pageIndex == 1) {
                        loadEmpty();
                    } else {
                        refreshLayout.setHasMore(false);
                    }
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                loadError(error);
            }
        });
    }

    /**
     * 展示转出记录列表
     * @param listBean 转出列表bean
     */
    private void showRecords(TransoutListBean listBean) {
        // The total is updated from every successful page, even an empty one.
        tvTotalOut.setText("共计转出" + FormatUtils.formatDecimal(listBean.list.count, 2) + "元");
        // e.g. after pages 1 and 2 return rows, pageIndex is 3; if page 3 is empty, loading stops
        // and pageIndex stays 3.
        if (pageIndex == 1 && CommonHelper.isCollectionEmpty(listBean.list.list)) {
            refreshLayout.setHasMore(false);
            loadEmpty();
        } else if (CommonHelper.isCollectionEmpty(listBean.list.list)) {
            refreshLayout.setHasMore(false);
        } else {
            pageIndex++;
            records.addAll(listBean.list.list);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(h refreshLayout) {
        pageIndex = 1;
        // Cleared before the request so page 1 is not appended after the old rows;
        // setHasMore(true) reopens loading that an earlier empty page had closed.
        records.clear();
        recordAdapter.notifyDataSetChanged();
        this.refreshLayout.setHasMore(true);
        requestRecords();
    }

    @Override
    public void onLoadmore(h refreshLayout) {
        // Fetches pageIndex as left by the last non-empty page, without resetting it.
        requestRecords();
    }
}
