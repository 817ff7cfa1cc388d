/*
 * Shows a paged list of replies with pull-to-refresh and load-more. loadData and both refresh
 * callbacks go through loadReplies, which requests the current page. Page 1 replaces the list and
 * later pages append to it; a failed page is rolled back, so the next load-more asks for it again.
 * The empty or completed state is chosen from the list size after each parsed response.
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

public class ReplyListFragment extends LoadDataFragment implements OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<ReplyListBean.ListBean.UserBean> replyList;
    private ReplyAdapter adapter;
    /**
     * Holds the 1-based page of the latest request; onRefresh resets it to 1 and onLoadmore
     * advances it before requesting.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reply;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewCached(R.id.recyclerView);
        refreshLayout = findViewCached(R.id.viewRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        replyList = new ArrayList<>();
        adapter = new ReplyAdapter(getContext(), replyList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void loadData() {
        loadReplies();
    }

    private void loadReplies() {
        GroupBuyApi.getEvaluateList(page, 1, new BaseRequest<ReplyListBean>() {
            @Override
            public void onFinish() {
                // Runs BaseRequest's own finish handling before calling m() and n() on the refresh
                // layout.
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // On a first-page success, the old rows are dropped and load-more is reopened,
                    // since an earlier failure may have closed it.
                    if (page == 1) {
                        replyList.clear();
                        refreshLayout.setHasMore(true);
                    }
                    replyList.addAll(getResult().list.user);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed load-more, for example page 3, page goes back to 2, so the next
                    // load-more requests 3 again; a failed page 1 clears the list instead.
                    if (page > 1) {
                        page--;
                    } else if (page == 1) {
                        replyList.clear();
                    }
                    refreshLayout.setHasMore(false);
                }
                // Checked after both branches, so a failed first page ends in loadEmpty.
                if (CommonHelper.isCollectionEmpty(replyList)) {
                    loadEmpty();
                } else {
                    loadCompleted();
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Does the same page rollback as a failed parse, but keeps the list and passes the
                // status to loadError.
                if (page > 1) {
                    page--;
                }
                loadError(statusInfo);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadReplies();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        loadReplies();
    }
}
