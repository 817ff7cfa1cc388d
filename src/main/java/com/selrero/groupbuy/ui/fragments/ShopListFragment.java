/*
 * Lists recommendation records in one of two modes taken from the "intent_type" argument: mode 0
 * adds today=1 to the request and shows the "more" row, and any other mode requests everything and
 * hides it. Paging follows one pattern: refresh resets page to 1 and re-enables load-more,
 * load-more increments page before requesting, and a failed later page is rolled back. Each
 * success updates the title with the server's total, and the empty state is chosen from the
 * accumulated items.
 */
package com.selrero.groupbuy.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.RecommendAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.MyRecommendBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.lzy.okhttputils.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表(今日推荐和所有推荐)
 */

public class ShopListFragment extends LoadDataFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<MyRecommendBean.ListBean> items;
    private RecommendAdapter adapter;
    private TextView totalText;
    private RelativeLayout moreLayout;
    /**
     * Without arguments this stays 0, so the fragment behaves as the 0 case.
     */
    private int type;   //0:今日推荐   1:所有推荐
    /**
     * One-based page sent as the "page" parameter.
     */
    private int page=1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_maker_circle;
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    @Override
    public void loadData() {
        requestList();
    }

    private void bindViews(){
        Bundle bundle=getArguments();
        // Read before any request is made, because requestList builds its parameters from type.
        if(bundle!=null){
            type=bundle.getInt("intent_type");
        }

        recyclerView=findViewCached(R.id.recyclerView);
        refreshLayout=findViewCached(R.id.viewRefresh);
        totalText=findView(R.id.tv_title);
        moreLayout=findView(R.id.rl_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        items=new ArrayList<>();
        adapter=new RecommendAdapter(getActivity(),items);
        recyclerView.setAdapter(adapter);

        // The listener's own refreshLayout parameter shadows the field; refresh re-enables
        // load-more and restarts from page 1 so the next response clears the list.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setHasMore(true);
                page=1;
                requestList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                requestList();
            }
        });

    }

    private void requestList(){
        // Parameters are rebuilt on every call, so only the current page and type are sent.
        HttpParams params=new HttpParams();
        params.put("page",page);
        // The "more" row's visibility is set again before each request, following type.
        if(type==0) {
            params.put("today", 1);
            moreLayout.setVisibility(View.VISIBLE);
        }else{
            moreLayout.setVisibility(View.GONE);
        }
        GroupBuyApi.getRecommendRecords(params, new BaseRequest<MyRecommendBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if(isSuccess()) {
                    if(page==1){
                        items.clear();
                    }
                    // Rows are appended and the title is rewritten from the server total, so a
                    // total of 5 shows "最近推荐了5个商家".
                    items.addAll(getResponseData().list);
                    totalText.setText("最近推荐了"+getResponseData().total+"个商家");
                }else{
                    // A failed later page is rolled back, and load-more is turned off after any
                    // failure.
                    if(page>1){
                        page--;
                    }
                    refreshLayout.setHasMore(false);
                }
                // An empty list sets a custom message on the response before passing it to
                // loadEmpty, so the empty view shows that text.
                if(CommonHelper.isCollectionEmpty(items)){
                    getResponseData().setMsg("您还没有推荐商家哦~");
                    loadEmpty(getResponseData());
                }
                else{
                    loadCompleted();
                }
                // Runs after both branches, so a first-page clear also reaches the screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // Only a failed later page is rolled back, so the next load-more retries the same
                // page.
                if(page>1){
                    page--;
                }
            }
        });
    }

}
