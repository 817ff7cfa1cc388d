/*
 * Lets the user tick up to four food subcategories of one category and returns them through a
 * sticky EventBus event. initViews reads the category id and a comma-separated list of already
 * chosen ids from the intent. loadData fetches the subcategories and ticks those whose id matches
 * one of the chosen ids. Taps toggle a tick; the right title button joins the ticked ids with
 * commas and the names with slashes, checks the count, and posts ChangeShopSubTypeEvent before
 * closing.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShopSubTypeAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopSubTypeBean;
import com.selrero.groupbuy.model.event.ChangeShopSubTypeEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseShopSubTypeActivity extends BaseLoadDataActivity {

    private RecyclerView recyclerView;
    private ShopSubTypeAdapter adapter;
    private List<ShopSubTypeBean.ListBean> subTypes;
    private List<String> selectedIds;
    private int categoryId;

    /**
     * A tap only flips one flag; the count limits are enforced on save.
     */
    ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int requestCode, int position, int grade) {
            subTypes.get(position).ischecked = !subTypes.get(position).ischecked;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_choose_shop_sub_type;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // When no subcategories have been loaded, the save button does nothing.
        if (!CommonHelper.isCollectionEmpty(subTypes)) {
            List<Integer> positions = new ArrayList<>();
            StringBuffer ids = new StringBuffer();
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < subTypes.size(); i++) {
                if (subTypes.get(i).ischecked) {
                    positions.add(i);
                    ids.append(subTypes.get(i).industryID);
                    ids.append(",");
                    names.append(subTypes.get(i).name);
                    names.append("/");
                }
            }

            if (CommonHelper.isCollectionEmpty(positions)) {
                showMessage("至少选择一项");
            } else {
                // One to four ticked items pass; zero or more than four only show a message and
                // keep the screen open.
                if (positions.size() > 4) {
                    showMessage("最多选择4项");
                } else {
                    // Each id and name was followed by a separator, so the last character is
                    // always a trailing one. For example, ids 12 and 15 with names A and B become
                    // "12,15" and "A/B". At least one item is ticked here, so the buffers are
                    // never empty.
                    ids.deleteCharAt(ids.length() - 1);
                    names.deleteCharAt(names.length() - 1);
                    // Sticky, so a subscriber that registers after this screen closes still
                    // receives the latest selection.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeShopSubTypeEvent(ids.toString(), names.toString()));

                    finish();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "经营品类", "保存");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        subTypes = new ArrayList<>();

        // Defaults to 0 when the extra is absent.
        categoryId = getIntent().getIntExtra("intent_id", 0);
        // Split into a fixed-size list of id strings, used only for lookups when the data arrives.
        selectedIds = Arrays.asList(getIntent().getStringExtra("intent_data")
                .split(","));

        adapter = new ShopSubTypeAdapter(getContext(), subTypes);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
    }

    @Override
    public void loadData() {
        GroupBuyApi.getFoodCategories(categoryId, new BaseRequest<ShopSubTypeBean>() {

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // A request error shows the error state rather than the empty one.
                loadError();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    if (!CommonHelper.isCollectionEmpty(getResponse().list)) {
                        loadCompleted();
                        subTypes.clear();
                        subTypes.addAll(getResponse().list);

                        for (int i = 0; i < subTypes.size(); i++) {
                            for (int j = 0; j < selectedIds.size(); j++) {
                                // Matching is exact string equality, so an id in the extra with
                                // surrounding spaces is not ticked.
                                if (subTypes.get(i).industryID.equals(selectedIds.get(j)))
                                    subTypes.get(i).ischecked = true;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else loadEmpty();
                } else loadEmpty(getResponse().getMsg());
            }
        });
    }
}
