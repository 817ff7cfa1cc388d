/*
 * Shows a paged list of members fetched with getRecommendList, with the page number held in the
 * page field and shared by every request. onRefresh resets page to 1 and onLoadmore advances it
 * before each load. The request callbacks then either merge the returned page into members or step
 * page back when the page fails or comes back empty, so a later load-more asks for the same page
 * again.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShopMemberAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.MemberInfoBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.e;

import java.util.ArrayList;
import java.util.List;

public class ShopMemberActivity extends BaseLoadDataActivity implements e {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ShopMemberAdapter adapter;
    private List<MemberInfoBean.ListBean> members;
    /**
     * One-based number of the page to request; it is only decremented when above 1, so it never
     * drops below 1.
     */
    private int page = 1;

    @Override
    protected int layoutResId() {
        return R.layout.activity_shop_member;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ShopMemberActivity));
        recyclerView = findCachedView(R.id.recyclerView);
        refreshLayout = findCachedView(R.id.viewRefresh);
        refreshLayout.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        members = new ArrayList<>();
        adapter = new ShopMemberAdapter(getCurrentActivity(), members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadMembers();
    }

    private void loadMembers() {
        GroupBuyApi.getRecommendList(page, new BaseRequest<MemberInfoBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    // The title becomes the title string with the response's total count appended
                    // in parentheses.
                    ShopMemberActivity.this.setTitle(ShopMemberActivity.this.getString(R.string.title_ShopMemberActivity) + "(" + getResponseBean().count + ")");
                    if (!CommonHelper.isCollectionEmpty(getResponseBean().list)) {
                        if (page == 1) refreshLayout.setHasMore(true);
                        // A page that CommonHelper.isSameList reports as matching members is
                        // dropped, so a repeated response is not appended twice; on page 1 a
                        // differing response replaces the list.
                        if (!CommonHelper.isSameList(getResponseBean().list, members)) {
                            if (page == 1) {
                                members.clear();
                                refreshLayout.setHasMore(true);
                            }
                            members.addAll(getResponseBean().list);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (page > 1) {
                        // An empty later page means the end was reached: if page 3 comes back
                        // empty, page goes back to 2 and more loading is turned off.
                        page--;
                        refreshLayout.setHasMore(false);
                    }
                } else {
                    // A failed response also steps the page back, and it turns off more loading
                    // even on page 1.
                    if (page > 1) page--;
                    refreshLayout.setHasMore(false);
                }
                // Checked after every parsed response, so the empty view appears whenever nothing
                // has been loaded yet.
                if (CommonHelper.isCollectionEmpty(members))
                    loadEmpty();
            }

            @Override
            public void onError(StatusInfo errorInfo) {
                super.onError(errorInfo);
                // Network errors roll back a load-more page as well, while page 1 stays put; in
                // both cases the error view is shown.
                if (page > 1) {
                    page--;
                    refreshLayout.setHasMore(false);
                }
                loadError(errorInfo);
            }
        });
    }

    @Override
    public void onRefresh(h refreshlayout) {
        page = 1;
        loadMembers();
    }

    @Override
    public void onLoadmore(h refreshlayout) {
        page++;
        loadMembers();
    }
}
