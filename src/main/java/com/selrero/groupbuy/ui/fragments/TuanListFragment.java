/*
 * Lists the shop's group-buy items for one tab type, with paging, a search keyword, and row
 * actions to edit, relaunch, delay, or take an item off the shelf. loadTuanList sends the tab type
 * from the arguments, the keyword from the hosting TuanGouManagerActivity, and the page number.
 * Page 1 replaces the list and later pages append. The fragment stays registered on the default
 * EventBus from initViews to onDestroy, so Boolean, Integer and TuanListBean.ListBean events
 * posted anywhere can refresh or patch the list.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TuanListAdapter;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.ui.activities.DelayActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.LoadDataFragment;
import com.lzy.okhttputils.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuanListFragment extends LoadDataFragment implements OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<TuanListBean.ListBean> tuanList;
    private TuanListAdapter adapter;
    /**
     * The tab type comes from the intent_type argument and is 0 when there are no arguments; it is
     * sent as the type parameter and decides how onDataChange and delayGroup react.
     */
    private int type;
    /**
     * Holds the 1-based page of the latest request; it is rolled back when a later page fails.
     */
    private int page = 1;

    /**
     * Created on first use and reused for every later take-off prompt.
     */
    private BaseTipPopup popup;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab0;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("intent_type");
        }
        recyclerView = findViewCached(R.id.recyclerView);
        refreshLayout = findViewCached(R.id.viewRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void loadDataOnVisible() {
        // The list, adapter and page are rebuilt each time, before the base class's visible load,
        // so the reload starts from an empty page 1.
        tuanList = new ArrayList<>();
        page = 1;
        adapter = new TuanListAdapter(getContext(), tuanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        super.loadDataOnVisible();
    }

    @Override
    public void loadData() {
        loadTuanList();
    }

    // 商品下架
    private void takeOffShelf(TuanListBean.ListBean item) {
        GroupBuyApi.updateTuanStatus(item.tuan_id, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The taken-off item itself is posted as the event, so onDataChange in every
                    // registered instance of this fragment receives it, this one included.
                    EventBus.getDefault().post(item);
                    showMessage(getResult().getMsg());
                } else {
                    showMessage(getResult().getMsg());
                }
            }
        }.setShowLoading(true));
    }

    private void showUndercarriagePopup(TuanListBean.ListBean item) {
        if (popup == null) {
            popup = new CommonUnforcedInteractivePopup(getActivity());
            popup.setHasTitle(true)
                    .setContent(R.string.title_undercarriage);
        }

        // The listeners are rebuilt on each call, even when the popup is reused, because the
        // confirm listener must capture the item passed this time.
        BasePopup.OnClickListener[] listeners = new BasePopup.OnClickListener[2];
        listeners[0] = new BasePopup.OnClickListener() {
            @Override
            public void onClick() {
                popup.dismissWithAnimator();
            }
        };
        listeners[1] = new BasePopup.OnClickListener() {
            @Override
            public void onClick() {
                takeOffShelf(item);
            }
        };
        popup.setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), listeners);
        popup.showWithAnimator();
    }

    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int tag, int position, int objectId) {
            switch (tag) {
                case 259:// 编辑商品、重新上线
                    // The action follows the text of the row's tv_edit view: both labels open the
                    // publish screen for this row's tuan_id, while empty or any other text does
                    // nothing.
                    if (!TextUtils.isEmpty(((TextView) v.findViewById(R.id.tv_edit)).getText().toString()))
                        switch (((TextView) v.findViewById(R.id.tv_edit)).getText().toString()) {
                            case "重新上线":
                            case "编辑"://编辑
                                Intent intent2 = new Intent(getActivity(), PublishGroupBuyActivity.class);
                                intent2.putExtra("intent_id", tuanList.get(position).tuan_id);
                                startActivity(intent2);
                                break;
                        }
                    break;
                case 260:// 延期商品
                    Intent intent = new Intent(getActivity(), DelayActivity.class);
                    // The whole row item is passed as a Serializable extra.
                    intent.putExtra("intent_data", (Serializable) tuanList.get(position));
                    startActivity(intent);
                    break;
                case 261:// 商品下架
                    showUndercarriagePopup(tuanList.get(position));
                    break;
            }
        }
    };

    // 团购列表信息
    private void loadTuanList() {
        String shopId = DbCacheManager.getInstance().getShop().getShopId();
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("page", page);
        params.put("type", type);

        // Casts the host activity, so the fragment must live in TuanGouManagerActivity; the
        // keyword is sent only when it is non-empty.
        String keyword = ((TuanGouManagerActivity) getActivity()).getSearchKeyWord(this);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        GroupBuyApi.getTuanList(params, new BaseRequest<TuanListBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state that startRefresh turns on.
                setLoading(false);
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                // The list is cleared before success is checked, so a failed first page leaves an
                // empty list and shows the empty state.
                if (page == 1) {
                    tuanList.clear();
                }
                if (isSuccess()) {
                    if (!CommonHelper.isCollectionEmpty(getResult().list)) {
                        tuanList.addAll(getResult().list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A successful but empty page stops load-more.
                        refreshLayout.setHasMore(false);
                    }
                } else {
                    // On a failed later page, for example page 3, page goes back to 2 and
                    // load-more stops.
                    if (page > 1) {
                        page--;
                        refreshLayout.setHasMore(false);
                    }
                }
                if (CommonHelper.isCollectionEmpty(tuanList)) {
                    // With a keyword, the search-empty image and text are shown; otherwise the
                    // plain load-empty ones are.
                    loadEmpty(TextUtils.isEmpty(keyword) ? R.mipmap.img_load_empty : R.mipmap.img_empty_search,
                            AppEnv.getResources().getString(TextUtils.isEmpty(keyword) ? R.string.txt_load_empty : R.string.txt_search_empty));
                } else {
                    loadCompleted();
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Only the page rollback happens here; the list and its display state stay as they
                // were.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public void startRefresh() {
        // Public entry point for the host: turns loading on, then follows the same path as a
        // pull-to-refresh.
        setLoading(true);
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Reopens load-more, which an empty or failed page may have closed.
        refreshLayout.setHasMore(true);
        page = 1;
        loadTuanList();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        page++;
        loadTuanList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delayGroup(Boolean b) {
        // A true Boolean refreshes only tabs of type 0 or 1 that already hold rows.
        if (b && type < 2 && !CommonHelper.isCollectionEmpty(tuanList)) {
            onRefresh(refreshLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Integer integer) {
        // Only the value 1 triggers the refresh, and only when the list already has rows.
        if (integer == 1 && !CommonHelper.isCollectionEmpty(tuanList)) {
            onRefresh(refreshLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(TuanListBean.ListBean item) {
        // Patches the list without a request: type 0 sets status 2 and audit 1 on the given
        // object, type 1 removes it by equals, and type 2 inserts it at the top. Other types
        // change nothing but still reset the display state.
        if (item != null && !CommonHelper.isCollectionEmpty(tuanList)) {
            if (type == 0) {
                item.status = 2;
                item.audit = 1;
            } else if (type == 1) {
                tuanList.remove(item);
            } else if (type == 2) {
                tuanList.add(0, item);
            }
            if (CommonHelper.isCollectionEmpty(tuanList)) {
                loadEmpty();
            } else {
                loadCompleted();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initViews, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
