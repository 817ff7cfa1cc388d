/*
 * Lists the user's marketing activities for the status and activity id passed in the arguments. It
 * pages through GroupBuyApi.getMarketingList with refresh and load-more callbacks from a
 * SmartRefreshLayout. Results accumulate in actionList, which MyActionAdapter renders; page holds
 * the last page requested and is rolled back when a later page fails. Item buttons open detail,
 * apply or web screens, or ask for confirmation before cancelling an activity through
 * GroupBuyApi.deleteActivity. The fragment registers on the default EventBus when its list is
 * built and unregisters in onDestroy; a RefreshEvent either reloads from page 1 or resets matching
 * items in place.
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
import com.selrero.groupbuy.adapter.MyActionAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MyActionBean;
import com.selrero.groupbuy.model.event.RefreshEvent;
import com.selrero.groupbuy.ui.activities.ActionDetailsActivity;
import com.selrero.groupbuy.ui.activities.ApplyActionActivity;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.LoadDataFragment;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;
import com.lzy.okhttputils.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:我的活动
 */

public class MyActionFragment extends LoadDataFragment implements com.scwang.smartrefresh.layout.c.e {

    /**
     * Read from the arguments under intent_type and intent_id and sent with every list request;
     * they stay 0 when no arguments are given.
     */
    private int status, actId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyActionAdapter adapter;
    private List<MyActionBean.ListBean> actionList;
    private BaseTipPopup tipPopup;
    // Item the cancel confirmation popup acts on
    private int cancelPosition;

    /**
     * 1-based page of the last list request; onRefresh resets it to 1 and onLoadmore advances it
     * before requesting.
     */
    private int page = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_action;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("intent_type");
            actId = bundle.getInt("intent_id");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewCached(R.id.viewRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.a(this);

        actionList = new ArrayList<>();
        adapter = new MyActionAdapter(getActivity(), actionList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // Paired with unregister in onDestroy; refreshAction receives RefreshEvent on the main
        // thread from here on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        loadActions();
    }

    private void loadActions() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("status", status, new boolean[0]);
        httpParams.put("act_id", actId, new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        GroupBuyApi.getMarketingList(httpParams, new BaseRequest<MyActionBean>() {
            @Override
            public void parseJsonObject() {
                // The clear happens before the success check, so a first-page response replaces
                // the list. A failed page 1 therefore also leaves the list empty and leads to the
                // empty view.
                if (page == 1) actionList.clear();
                if (isSuccess()) {
                    actionList.addAll(getResponse().list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed later page is undone so the next load-more asks for it again. For
                    // example, page 3 fails, page drops back to 2, and the next load-more requests
                    // 3 again; setHasMore(false) is also set on the layout.
                    if (page > 1) {
                        page--;
                        refreshLayout.setHasMore(false);
                    }
                }
                // The empty or content state is chosen from the whole accumulated list, not only
                // the page just received.
                if (CommonHelper.isCollectionEmpty(actionList)) {
                    loadEmpty();
                } else {
                    loadCompleted();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void onError(StatusInfo allError) {
                super.onError(allError);
                // An error callback rolls back a load-more page the same way; only an error on the
                // first page shows the error state.
                if (page > 1) {
                    page--;
                } else {
                    loadError(allError);
                }
            }
        });
    }


    /**
     * Dispatches by type. 256 opens the item's detail screen, 258 handles the service button and
     * 259 the apply button. For 258 and 259 the button text is read from the clicked view, so the
     * action follows whatever label the adapter displayed.
     */
    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int type, int position, int params) {
            final TextView serviceText = (TextView) view.findViewById(R.id.tv_service);
            TextView applyText = (TextView) view.findViewById(R.id.tv_apply);
            switch (type) {
                case 256:
                    Intent intent = new Intent(getActivity(), ActionDetailsActivity.class);
                    intent.putExtra("intent_type", actionList.get(position).id);
                    startActivity(intent);
                    break;
                case 258:
                    String string = serviceText.getText().toString();
                    // The label 联系客服 (contact customer service) opens WebActivity with intent_type
                    // 1002; any other label starts the cancel confirmation for this item.
                    if (!TextUtils.isEmpty(string) && string.equals("联系客服")) {
                        Intent intent2 = new Intent(getActivity(), WebActivity.class);
                        intent2.putExtra("intent_type", 1002);
                        startActivity(intent2);
                    } else {
                        onPageSelected(position);
                    }
                    break;
                case 259:
                    String string1 = applyText.getText().toString();
                    // 重新申请 (apply again) sends both the activity id and the existing record id, so
                    // ApplyActionActivity also gets intent_id. Any other label sends only the
                    // activity id.
                    if (!TextUtils.isEmpty(string1) && string1.equals("重新申请")) {
                        Intent intent1 = new Intent(getActivity(), ApplyActionActivity.class);
                        intent1.putExtra("intent_type", actionList.get(position).act_id);
                        intent1.putExtra("intent_id", actionList.get(position).id);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getActivity(), ApplyActionActivity.class);
                        intent1.putExtra("intent_type", actionList.get(position).act_id);
                        startActivity(intent1);
                    }
                    break;
            }
        }
    };

    /**
     * Shows the cancel confirmation. The popup is built once and reused, and its confirm handler
     * reads cancelPosition rather than a captured position. Each call must therefore store the
     * item first; otherwise the button would keep acting on the item chosen when the popup was
     * created.
     */
    private void onPageSelected(final int position) {
        cancelPosition = position;
        if (tipPopup == null) {
            tipPopup = new CommonUnforcedInteractivePopup(getActivity());
            // Button labels come from popup_ExitLogin. The first listener only dismisses the
            // popup, and the second cancels the stored item.
            tipPopup.setHasTitle(true).setContent(R.string.title_del_action).setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin),
                    new BasePopup.OnClickListener[]{new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            tipPopup.dismissWithAnimator();
                        }
                    }, new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            cancelAction(cancelPosition);
                        }
                    }});
        }
        tipPopup.showWithAnimator();
    }

    private void cancelAction(final int position) {
        // position indexes actionList at the time of the call; the item's id is what goes to the
        // server.
        GroupBuyApi.deleteActivity(actionList.get(position).id, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // On success the item is changed locally to status 3 and redrawn, without
                    // reloading the list. The server's message is shown in both outcomes.
                    actionList.get(position).status = 3;
                    adapter.notifyDataSetChanged();
                    showMessage(getResponse().getMsg());
                } else {
                    showMessage(getResponse().getMsg());
                }
            }
        }.setShowLoading(true));
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // The parameter shadows the refreshLayout field. has-more is turned back on because a
        // failed later page may have turned it off, and paging restarts at 1.
        refreshLayout.setHasMore(true);
        page = 1;
        loadActions();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Advanced before the request; loadActions rolls it back if this page fails.
        page++;
        loadActions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAction(RefreshEvent refreshEvent) {
        // position 0 means a full reload from page 1; any other value is compared with each item's
        // tuan_id.
        if (refreshEvent.position == 0) {
            onRefresh(refreshLayout);
        } else {
            // Only lists loaded with status 0, 1 or 3 are patched, and no request is sent. For
            // example, an event with position 42 sets every item whose tuan_id is 42 back to
            // status 0 and redraws the list.
            if (status == 0 || status == 1 || status == 3) {
                if (!CommonHelper.isCollectionEmpty(actionList))
                    for (int i = 0; i < actionList.size(); i++) {
                        if (actionList.get(i).tuan_id == refreshEvent.position) {
                            actionList.get(i).status = 0;
                        }
                    }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected StatusLayoutController.StatusLayoutConfig getLoadDataControllerConfig() {
        return new StatusLayoutController.StatusLayoutConfig() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.layout_empty_data_myaction;
            }

            @Override
            public int getRetryViewId() {
                return R.id.btn_aply;
            }

            @Override
            public int getContentViewId() {
                return R.id.viewRefresh;
            }
        };
    }

    @Override
    public void emptyDataRetry() {
        // The retry button on the empty layout closes the hosting activity instead of reloading.
        getActivity().finish();
    }
}
