/*
 * Shows the activities the user can choose, loaded from the server into a vertical RecyclerView.
 * The right title button opens MyActionActivity. Item taps arrive through a tag listener with an
 * event code. Code 257 opens MyActionActivity and code 259 opens ApplyActionActivity, each passed
 * the tapped item's act_id. Code 256 changes the isClick flags so at most one item is marked.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ActionAdapter;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ActionBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionActivity extends BaseLoadDataActivity {
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so changing it and calling notifyDataSetChanged
     * updates the screen.
     */
    private List<ActionBean.ListBean> actionList;
    private ActionAdapter adapter;
    /**
     * Index of the item last marked by code 256. It starts at 0 before any tap.
     */
    private int selectedPosition;

    @Override
    protected int layoutResId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_ActionActivity), "我的活动");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        openActivity(MyActionActivity.class);
    }

    @Override
    public void loadData() {
        // Each load builds a new list and adapter, which drops any earlier items and marks.
        actionList = new ArrayList<>();
        adapter = new ActionAdapter(this, actionList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        requestActions();
    }

    private void requestActions() {

        GroupBuyApi.getChoosableActivities(new BaseRequest<ActionBean>() {

            @Override
            public void parseJsonObject() {
                // Called before the success check, so the loading state ends on either outcome.
                loadCompleted();
                if (isSuccess()) {
                    // Clearing first stops repeated responses from appending duplicates.
                    actionList.clear();
                    actionList.addAll(getData().list);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the response data goes to loadEmpty instead of the list.
                    loadEmpty(getData());
                }
            }
        });
    }

    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int eventCode, int buyerId, int actionId) {
            switch (eventCode) {
                case 257:
                    Intent intent = new Intent(getCurrentActivity(), MyActionActivity.class);
                    intent.putExtra("intent_type", actionList.get(buyerId).act_id);
                    startActivity(intent);
                    break;
                case 259:
                   Intent intent1 = new Intent(getCurrentActivity(), ApplyActionActivity.class);
                    intent1.putExtra("intent_type", actionList.get(buyerId).act_id);
                    startActivity(intent1);
                    break;
                case 256:
                    // Example: tapping item 2 clears every flag, marks item 2 and sets
                    // selectedPosition to 2, and tapping it again unmarks it. Because
                    // selectedPosition starts at 0, a first tap on item 0 only toggles that item.
                    if (selectedPosition == buyerId) {
                        actionList.get(buyerId).isClick = !actionList.get(buyerId).isClick;
                    } else {
                        for (int i = 0; i < actionList.size(); i++) {
                            actionList.get(i).isClick = false;
                        }
                        actionList.get(buyerId).isClick = true;
                        selectedPosition = buyerId;
                    }
                    // The whole list is redrawn because several flags may have changed at once.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


}
