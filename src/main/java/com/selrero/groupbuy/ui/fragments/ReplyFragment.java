/*
 * Shows customer evaluations as a paged list that grows with load-more. requestReplies sends the
 * current page with a fixed second argument of 2; refresh resets page to 1 and load-more
 * increments it before calling. After each response, whether the fragment shows its empty state or
 * its content depends only on whether the accumulated users list is empty.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ReplyAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.ReplyListBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户评价界面
 */

public class ReplyFragment extends LoadDataFragment implements OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page, raised before a load-more request and lowered again if that request fails.
     */
    private int page=1;
    private List<ReplyListBean.ListBean.UserBean> users;
    private ReplyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reply;
    }

    @Override
    protected void initViews() {
        recyclerView=findViewCached(R.id.recyclerView);
        refreshLayout=findViewCached(R.id.viewRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        users=new ArrayList<>();
        adapter=new ReplyAdapter(getContext(),users);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void loadData() {
        requestReplies();
    }

    private void requestReplies(){
        // The second argument is always 2; only the page changes between calls.
        GroupBuyApi.getEvaluateList(page, 2, new BaseRequest<ReplyListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if(isSuccess()){
                    // A first-page success replaces the list and re-enables load-more, which a
                    // failure or a refresh may have turned off.
                    if(page==1){
                        users.clear();
                        refreshLayout.setHasMore(true);
                    }
                    users.addAll(getResponseData().list.user);
                    adapter.notifyDataSetChanged();
                }else{
                    // On failure a later page is rolled back, while a failed first page clears the
                    // list; in both cases load-more is turned off.
                    if(page>1) {
                        page--;
                    }else if(page==1){
                        users.clear();
                    }
                    refreshLayout.setHasMore(false);
                }
                // The check uses the whole list, so a failed later page still shows the rows
                // already loaded, while a failed first page ends in the empty state.
                if(CommonHelper.isCollectionEmpty(users)){
                    loadEmpty();
                }else{
                    loadCompleted();
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // Roll back a failed later page so the next load-more retries it; the error state
                // is shown in either case.
                if(page>1) {
                    page--;
                }
                loadError(error);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        requestReplies();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        requestReplies();
    }
}
