/*
 * Lists invited users page by page from GroupBuyApi.getInviteList and shows how many have been
 * loaded. Each time the fragment becomes visible, it resets to page 1 with a new list and adapter.
 * A pull refresh reloads page 1, and a load-more asks for the next page. The page field is shared
 * by all three entry points and is read when a request is built. Each non-empty response appends
 * to shareList, clearing it first only for page 1.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShareAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.ShareBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.LoadDataFragment;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController.StatusLayoutConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareListFragment extends LoadDataFragment implements com.scwang.smartrefresh.layout.c.e {

    private RecyclerView recyclerView;
    private TextView numText;
    private SmartRefreshLayout refreshLayout;
    private String token;
    private String userId;
    private List<ShareBean.ListBean> shareList;
    private ShareAdapter shareAdapter;

    /**
     * Page number for the next getInviteList call. It is reset to 1 on visibility and refresh, and
     * raised by one on each load-more.
     */
    private int page = 1;


    @Override
    protected StatusLayoutConfig getLoadDataControllerConfig() {
        // Points the status layout at R.id.viewRefresh, the same view used as refreshLayout.
        return new StatusLayoutConfig() {

            @Override
            public int getTargetViewId() {
                return R.id.viewRefresh;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sharelist;
    }

    @Override
    protected void initViews() {
        numText = findView(R.id.tv_num);
        recyclerView = findViewCached(R.id.recyclerView);
        refreshLayout = findViewCached(R.id.viewRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        refreshLayout.a(this);
    }

    @Override
    public void loadData() {
        loadShareList();
    }

    @Override
    protected void loadDataOnVisible() {

        userId = DbCacheManager.getInstance().getUserInfo().getUserId();
        token = DbCacheManager.getInstance().getUserInfo().getToken();
        page = 1;
        // The list and adapter are built before super.loadDataOnVisible, so any load it starts
        // finds them in place.
        shareList = new ArrayList<>();
        shareAdapter = new ShareAdapter(getActivity(), shareList);
        recyclerView.setAdapter(shareAdapter);

        super.loadDataOnVisible();

    }

    private void loadShareList() {

        GroupBuyApi.getInviteList(page,new BaseRequest<ShareBean>(){
            @Override
            public void onFinish() {
                super.onFinish();
                loadCompleted();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                if(isSuccess()){
                    // An empty page keeps the items already shown, even on page 1, and marks that
                    // no more pages exist.
                    if(!CommonHelper.isCollectionEmpty(getResult().list)){
                        if(page == 1){
                            shareList.clear();
                        }
                        shareList.addAll(getResult().list);
                        shareAdapter.notifyDataSetChanged();
                        // Counts loaded items, not a server total, so two pages of 10 show 20人.
                        numText.setText(shareList.size()+"人");
                    }else {
                        refreshLayout.setHasMore(false);
                    }
                }
            }
        });

    }


    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // More pages are allowed again before page 1 is reloaded, undoing the no-more mark set by
        // an empty page.
        refreshLayout.setHasMore(true);
        page = 1;
        loadShareList();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Raised before the request is built, so the response belongs to the new page.
        page++;
        loadShareList();
    }
}
