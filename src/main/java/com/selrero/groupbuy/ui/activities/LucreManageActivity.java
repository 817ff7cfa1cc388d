/*
 * Shows the balance of one profit type and a paged list of its earnings transactions, with
 * pull-to-refresh, load-more and a roll-out action. The profit type arrives as the "intent_type"
 * extra. It is reused as the earnings query type, the source stamped on each loaded item, the
 * TurnOutCashEvent payload and the id passed to RollOutActivity. initData reads the balance from
 * the cached user info on every resume and on each UserProfitChangedEvent. requestList fetches one
 * page at a time into the transactions list the adapter displays. pageIndex is the shared paging
 * cursor: onRefresh resets it, onLoadmore advances it and a failed request rolls it back.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TransactionAdapter2;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.LucreManageBean;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.event.TurnOutCashEvent;
import com.selrero.groupbuy.model.event.UserProfitChangedEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.e;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class LucreManageActivity extends BaseLoadDataActivity implements View.OnClickListener, e {
    private SmartRefreshLayout refreshLayout;
    private TransactionAdapter2 adapter;
    /**
     * The same list instance is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<TransactionBean.ListBean> transactions;
    private TextView unitPriceView;
    private TextView titleView;

    /**
     * Page number of the last requested page, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Defaults to 0 when the launching intent has no "intent_type" extra.
     */
    int intentType;

    ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int groupPosition, int position, int childPosition) {
            Intent intent = new Intent(getCurrentActivity(), TransactionDetailsNormalActivity.class);
            // position indexes transactions directly, so it must match the adapter's row order.
            intent.putExtra("intent_id", transactions.get(position).consumeID);
            startActivity(intent);
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_lucre_manage;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "收益管理", "有疑问?");
        // Must come before the title update below, because titleView is only assigned inside
        // initRecyclerView.
        initRecyclerView();
        Intent intent = getIntent();
        intentType = intent.getIntExtra("intent_type", 0);
        String intentData = intent.getStringExtra("intent_data");
        // A non-empty "intent_data" extra replaces the layout's default title text.
        if (!TextUtils.isEmpty(intentData)) {
            titleView.setText(intentData);
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(LucreManageActivity.this, WebActivity.class);
        intent.putExtra("intent_type", 8);
        startActivity(intent);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.viewRefresh);
        unitPriceView = (TextView) findViewById(R.id.tvUnitPrice);
        FormatUtils.setRelativeSize(unitPriceView, 0.7f, 0, 1);
        titleView = (TextView) findViewById(R.id.tv_title);
        RelativeLayout rlZhuanchu = (RelativeLayout) findViewById(R.id.rl_zhuanchu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        refreshLayout.a((e) this);
        rlZhuanchu.setOnClickListener(this);
        transactions = new ArrayList<>();
        adapter = new TransactionAdapter2(this, transactions);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
    }

    @Override
    protected void initData() {
        // profit entry of the type this screen was opened for
        UserProfitEntity userProfitEntity = (UserProfitEntity) Observable.fromIterable(DbCacheManager.getInstance().getUserInfoEx().getUserProfits())
                .filter(LucreManageProfitPredicate.create(this)).firstElement().blockingGet();
        // The amount is shown with a leading "¥", which onClick later strips off.
        String money = String.valueOf(userProfitEntity.getValue());
        if (!TextUtils.isEmpty(money)) {
            unitPriceView.setText("¥" + FormatUtils.formatMoney(money));
        }

        // Runs on every call, including the onResume and event-driven calls, after the balance has
        // been refreshed.
        super.initData();
    }

    @Override
    public void loadData() {
        requestList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zhuanchu:
                // substring(1) drops the "¥" that initData puts in front, so "¥12.50" becomes
                // "12.50".
                String money = unitPriceView.getText().toString().substring(1);
                LogUtils.logError("money-->" + money);
                Intent intent = new Intent(LucreManageActivity.this, RollOutActivity.class);
                intent.putExtra("intent_data", money);
                // The type goes out as a String, e.g. 3 becomes "3".
                intent.putExtra("intent_id", intentType + "");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void requestList() {

        GroupBuyApi.getEarningsList(intentType, pageIndex, new BaseRequest<LucreManageBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // An unchanged result returns early, which also skips the adapter refresh and
                    // the loadEmpty/loadCompleted choice below.
                    if (CommonHelper.isSameList(transactions, getData().list))
                        return;
                    // Page 1 replaces the list, while later pages append to it.
                    if (pageIndex == 1) {
                        transactions.clear();
                    }
                    if (getData().list != null) {
                        for (int i = 0; i < getData().list.size(); i++) {
                            // Stamps each item with the type it was loaded for, since the response
                            // does not carry it here.
                            getData().list.get(i).source = intentType;
                        }
                        transactions.addAll(getData().list);
                        // Posted once for each page that has a non-null list, with 0L as its
                        // second argument.
                        EventBus.getDefault().post(new TurnOutCashEvent(intentType, 0L));
                    }
                    adapter.notifyDataSetChanged();
                } else {//如果数据加载失败,返回的页面号要和之前一致
                    // Rolling back keeps pageIndex on the last page that loaded: if page 3 fails,
                    // pageIndex returns to 2 and the next load-more asks for page 3 again. A
                    // failed page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                        refreshLayout.setHasMore(false);
                    }
                }
                if (CommonHelper.isCollectionEmpty(transactions)) {
                    loadEmpty();
                } else {
                    loadCompleted();
                }
            }
        });
    }

    @Override
    public void onRefresh(h refreshlayout) {
        pageIndex = 1;
        // Re-enables load-more, which a failed later page turns off.
        refreshLayout.setHasMore(true);
        requestList();
    }

    @Override
    public void onLoadmore(h refreshlayout) {
        // Advanced before the request; requestList undoes this if the request fails.
        pageIndex++;
        requestList();
    }

    @Subscribe
    public void onTurnOutCashMessageEvent(UserProfitChangedEvent userProfitChangedEvent){
        // Re-reads the balance from the cache whenever profits change.
        initData();
    }
}
