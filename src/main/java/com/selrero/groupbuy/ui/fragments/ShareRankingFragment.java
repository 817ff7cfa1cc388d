/*
 * Shows a share ranking list fetched with HttpClient each time the fragment becomes visible.
 * initViews sets up the RecyclerView, and loadDataOnVisible gives it a new list and adapter.
 * loadOnVisible then sends a GET with empty params. The response is parsed into ShareListBean and
 * either refills the list or opens the offline dialog.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShareListAdapter;
import com.selrero.groupbuy.common.utils.HttpClient;
import com.selrero.groupbuy.common.utils.JsonUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.model.bean.ShareListBean;
import com.zenrofen.base.ui.BaseFragment;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ShareRankingFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private List<ShareListBean.ListBean> rankList;
    private ShareListAdapter rankAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sharelist2;
    }

    @Override
    protected void initViews() {

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadDataOnVisible() {

        // A new list and adapter are made on every visit, so the rows start empty until the
        // response arrives.
        rankList = new ArrayList<>();
        rankAdapter = new ShareListAdapter(getActivity(), rankList);
        recyclerView.setAdapter(rankAdapter);

        loadOnVisible();


    }


    private void loadOnVisible() {
        String url = "https://api.shop.example/sapiv100/Api/share/rankinglist";
        LogUtils.logError("url--->" + url);

        // No values are added, so the request carries only the URL.
        HttpParams params = new HttpParams();

        HttpClient.get(url).a(params).b(new com.lzy.okhttputils.a.d() {
            @Override
            public void a(String s, okhttp3.Call call, okhttp3.Response response) {
                LogUtils.logError("s--->" + s);
                ShareListBean bean = JsonUtils.fromJson(s, ShareListBean.class);
                // Status 1 replaces the rows with bean.list, and -1 shows the offline dialog
                // through LoginUtils. Any other value leaves the list unchanged.
                if (bean.status == 1) {

                    rankList.clear();
                    rankList.addAll(bean.list);
                    rankAdapter.notifyDataSetChanged();

                } else if (bean.status == -1) {
                    LoginUtils.showOfflineDialog(getActivity());
                }


            }

        });

    }


}
