/*
 * Shows the user's bean totals and a record list inside one scroll view whose title bar turns
 * opaque as the user scrolls. initViews starts the title bar transparent with white text and lets
 * the outer scroll view do all scrolling. loadData fetches via getTuanHeart and fills the two
 * totals, then either the list or the empty view. A failed response calls loadEmpty and an error
 * calls loadError. Tapping the right title opens WebActivity with intent_type 25.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TuanBeanRecordAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.TuanBeanBean;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

//我的团豆界面
public class TuanBeanActivity extends BaseLoadDataActivity {

    private TextView subsidyText;//补贴
    private TextView completeAllowanceText;//完成度补贴
    private SmartRefreshLayout refreshLayout;

    private ScrollViewWithScrollListener scrollView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ArrayList<TuanBeanBean.ListBean> beanList;
    private TuanBeanRecordAdapter beanAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_tuanbean;
    }

    @Override
    protected void initViews() {
        // The starting look matches the scrollY < 30 branch below, so the bar does not change on
        // the first scroll event near the top.
        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(Color.WHITE);
        titleBar.setRightTextColor(Color.WHITE);
        setTitleIcon(R.mipmap.umeng_socialize_back_icon, "我的团豆", "");

        subsidyText = findCachedView(R.id.tv_subsidy);
        completeAllowanceText = findCachedView(R.id.tv_complete_allowance);
        recyclerView = findCachedView(R.id.recyclerView);
        refreshLayout = findCachedView(R.id.refreshView);
        scrollView = findCachedView(R.id.scrollView);
        emptyView = findCachedView(R.id.ll_tuanBean_emptyView);
        refreshLayout.b(false);
        refreshLayout.a(false);
        // With vertical scrolling turned off, the RecyclerView never scrolls by itself and all
        // vertical movement is left to the enclosing scroll view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // This keeps the RecyclerView from taking focus, which otherwise can make the enclosing
        // ScrollView jump down to it.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();

        beanList = new ArrayList<TuanBeanBean.ListBean>();
        beanAdapter = new TuanBeanRecordAdapter(beanList);
        recyclerView.setAdapter(beanAdapter);

        scrollView.smoothScrollTo(0, 0);
        scrollView.addOnScrollChangedListener(new ScrollViewWithScrollListener.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {

                // 30 is the switch point. For example, scrollY 29 keeps the transparent bar with
                // white text and the white back icon, while 30 gives an opaque bar with black text
                // and the dark back icon. The else-if test is always true when reached.
                if (scrollY < 30) {
                    titleBar.setTitleAlpha(0);
                    titleBar.setCenterTextColor(Color.WHITE);
                    titleBar.setRightTextColor(Color.WHITE);
                    titleBar.setLeftImage(R.mipmap.umeng_socialize_back_icon);
                } else if (scrollY >= 30) {
                    titleBar.setTitleAlpha(255);
                    titleBar.setCenterTextColor(Color.BLACK);
                    titleBar.setRightTextColor(Color.BLACK);
                    titleBar.setLeftImage(R.mipmap.app_back);
                }
            }
        });
    }

    @Override
    public void loadData() {
        GroupBuyApi.getTuanHeart(new BaseRequest<TuanBeanBean>() {

            @Override
            public void parseJsonObject() {
                // loadCompleted runs before the success check, so it is called for both a
                // successful and a failed response.
                loadCompleted();
                if (isSuccess()) {
                    LogUtils.logError("TAG", "参与奖励=" + getResponseBean().grand_all_energy + "---->奖励扣除=" + getResponseBean().grand_dec_energy);
                    // Appending "" turns the value into a String, so setText shows the number
                    // itself rather than looking it up as a resource id if the field is an int.
                    subsidyText.setText(getResponseBean().grand_all_energy + "");
                    completeAllowanceText.setText(getResponseBean().grand_dec_energy + "");
                    // The list is cleared before the emptiness check, so an empty response shows
                    // the empty view with no leftover rows.
                    beanList.clear();
                    if (!CommonHelper.isCollectionEmpty(getResponseBean().list)) {
                        beanList.addAll(getResponseBean().list);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // The adapter is notified in both branches, because the list was cleared
                    // either way.
                    beanAdapter.notifyDataSetChanged();
                } else {
                    loadEmpty();
                }
            }

            @Override
            public void onError(StatusInfo status) {
                // super.onError runs first, then loadError switches the base screen to its error
                // state.
                super.onError(status);
                loadError();
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // The right title text is empty, but a click on it still opens the web page.
        super.onRightClick(v);

        Intent it = new Intent(getContext(), WebActivity.class);
        it.putExtra("intent_type", 25);
        startActivity(it);
    }

}
