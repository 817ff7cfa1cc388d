/*
 * Lists system messages of one type, page by page. initViews reads the type and an extra string
 * from the arguments and finds the views. loadData creates the list and adapter and fetches page
 * 1. Each successful response replaces the list on page 1 or appends on later pages. Failures past
 * page 1 step page back, and an empty list shows the empty state. Tapping a row opens
 * SystemNotifyActivity with that message and the extra string.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SystemMessageAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemBean;
import com.selrero.groupbuy.ui.activities.SystemNotifyActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends LoadDataFragment implements com.scwang.smartrefresh.layout.c.e {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SystemMessageAdapter adapter;
    private List<SystemBean.ListBean> items;
    /**
     * One-based page counter. onRefresh resets it to 1, onLoadmore raises it before requesting,
     * and failed loads past page 1 lower it again.
     */
    private int page = 1;
    private int type;
    private String extraData;
    public ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View tagView, int tagId, int position, int subPosition) {
            Intent intent = new Intent(getActivity(), SystemNotifyActivity.class);
            // The position indexes items directly, and the cast requires SystemBean.ListBean to be
            // Serializable.
            intent.putExtra("intent_data", (Serializable) items.get(position));
            intent.putExtra("intent_type", extraData);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0 and extraData stays null.
            type = bundle.getInt("intent_type");
            extraData = bundle.getString("intent_data");
        }
        bindViews();
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshLayout = (SmartRefreshLayout) findViewCached(R.id.viewRefresh);
    }

    @Override
    public void loadData() {

        // Each call builds a new list and adapter, replacing any earlier ones, and restarts from
        // the current page value.
        items = new ArrayList<>();
        adapter = new SystemMessageAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        refreshLayout.a(this);
        loadMessages();
    }

    private void loadMessages() {
        GroupBuyApi.getMessageList(type, page, new BaseRequest<SystemBean>() {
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
                    // On page 1 the list is cleared before the new items are added, so a refresh
                    // replaces the list while page 3 appends to it.
                    if (page == 1) {
                        items.clear();
                        refreshLayout.setHasMore(true);
                    }
                    items.addAll(getResult().getList());
                } else {
                    // A failed reply past page 1 rolls page back. For example, if page 3 fails,
                    // page becomes 2, so the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                        refreshLayout.setHasMore(false);
                    }
                }
                // Checked after both paths, so a failed first load with no earlier items also
                // shows the empty state.
                if (CommonHelper.isCollectionEmpty(items)) {
                    loadEmpty(R.mipmap.img_empty_msg, "你还没有相关消息");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Errors past page 1 only roll the counter back; an error on page 1 shows the
                // error state.
                if (page > 1) {
                    --page;
                } else {
                    loadError(statusInfo);

                }
            }
        });
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // A refresh always restarts at page 1, and the reply's page-1 branch clears the old items.
        page = 1;
        loadMessages();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshlayout) {
        page++;
        loadMessages();
    }

}
