/*
 * Lets the user pick one group-buy from the list the server returns and hands it back to the
 * caller. loadData builds a fresh list and adapter, then fetches the groups. The response handler
 * reformats each start and end date and marks the entry whose tuan_id matches the id passed in.
 * Tapping an entry marks only that one, returns it as a Serializable extra under "intent_data"
 * with result 1, and closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ChooseGroupAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ChooseGroupBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseGroupActivity extends BaseLoadDataActivity {

    private RecyclerView recyclerView;
    private ChooseGroupAdapter adapter;
    /**
     * Shared with the adapter: it is cleared and refilled in place, so the adapter sees each
     * response without being replaced.
     */
    private List<ChooseGroupBean.ListBean> groups;
    /**
     * Set in loadData; 0 means nothing is preselected.
     */
    private int selectedId;

    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int requestCode, int position, int grade) {
            // Every flag is cleared first, so exactly one entry is marked before the result is
            // sent.
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).isClick = false;
            }
            groups.get(position).isClick = true;
            adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.putExtra("intent_data", (Serializable) groups.get(position));
            // Result code 1 signals a pick, and the chosen bean travels in the extra.
            setResult(1, intent);
            finish();
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_choose_group;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ChooseGroupActivity));
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        // "intent_data" carries the tuan_id to preselect. With 0, the isClick flags are left as
        // the server sent them.
        selectedId = getIntent().getIntExtra("intent_data", 0);
        groups = new ArrayList<>();
        adapter = new ChooseGroupAdapter(this, groups);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        requestGroups();
    }

    private void requestGroups() {
        GroupBuyApi.getChoosableTuans(new BaseRequest<ChooseGroupBean>() {
            @Override
            public void parseJsonObject() {
                // Called before the success check, so the loading state ends on both success and
                // failure.
                loadCompleted();
                if (isSuccess()) {
                    groups.clear();
                    groups.addAll(getResponse().list);
                    if (!CommonHelper.isCollectionEmpty(groups)) {
                        for (int i = 0; i < groups.size(); i++) {
                            // Dates are rewritten in place on the freshly received beans, once per
                            // response.
                            groups.get(i).end_date = FormatUtils.formatDate(groups
                                    .get(i).end_date);
                            groups.get(i).bg_date = FormatUtils.formatDate(groups
                                    .get(i).bg_date);
                            // For example, a selectedId of 7 with tuan_ids 3 and 7 sets isClick to
                            // false and then true.
                            if (selectedId != 0) {
                                if (groups.get(i).tuan_id == selectedId)
                                    groups.get(i).isClick = true;
                                else groups.get(i).isClick = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else loadEmpty();
            }
        });
    }
}
