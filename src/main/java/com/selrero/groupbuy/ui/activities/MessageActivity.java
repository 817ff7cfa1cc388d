/*
 * Shows the system message list with pull-to-refresh. loadData creates an empty list and its
 * adapter once, then every onResume and every pull fetches the message index again. A successful,
 * non-empty response replaces the list contents in place and redraws it. An empty list or a failed
 * status shows the empty-state image with the server message instead. Tapping an item opens
 * MessageTabActivty with the whole list and the tapped position.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SystemMsgAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseLoadDataActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private SystemMsgAdapter adapter;
    private List<SystemMsgBean.ListBean> messages;
    private SmartRefreshLayout refreshLayout;//下拉刷新
    @Override
    protected int layoutResId() {
        return R.layout.activity_message;
    }
    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_MessageActivity));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.viewRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // The adapter holds this same list object, so later loads refill it with clear and addAll
        // rather than assigning a new list.
        messages = new ArrayList<>();
        adapter = new SystemMsgAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    private void loadMessages() {
        BaseRequest callback = new BaseRequest<SystemMsgBean>() {
            @Override
            public void onFinish() {
                // Runs after every request, whether it succeeded or failed, then calls m on the
                // refresh layout.
                super.onFinish();
                refreshLayout.m();
            }

            @Override
            public void onError(StatusInfo status) {
                super.onError(status);
                loadError();
            }

            @Override
            public void parseJsonObject() {
                // loadCompleted is called before the status check, and loadEmpty may still follow
                // for a failure or an empty list.
                loadCompleted();//加载完毕
                if (isSuccess()) {
                    if (!CommonHelper.isCollectionEmpty(getResponse().list)) {
                        // Clearing first makes a refresh replace the old messages instead of
                        // appending duplicates.
                        messages.clear();
                        messages.addAll(getResponse().list);
                        adapter.notifyDataSetChanged();
                    } else {
                        loadEmpty(R.mipmap.img_empty_msg, getResponse().getMsg());
                    }
                } else {
                    loadEmpty(R.mipmap.img_empty_msg, getResponse().getMsg());
                }
            }
        };
        GroupBuyApi.getMessageIndex(callback);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout layout) {
        loadMessages();
    }

    //自定义点击
    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int parentPosition, int position, int intId) {
            Intent intent = new Intent(getCurrentActivity(), MessageTabActivty.class);
            // Passes the whole list, an ArrayList and so Serializable, rather than the tapped
            // message; the receiving page uses the position to select the matching tab.
            intent.putExtra("intent_data", (Serializable) messages);
            intent.putExtra("intent_type", position);
            startActivity(intent);
        }
    };
}
