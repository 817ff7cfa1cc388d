/*
 * Lets the user choose a group-buy category and returns the choice to the caller. initData first
 * fills the list from SignEntity rows cached for the current user and marks the ones whose name
 * matches the intent_data extra. loadData then fetches the categories from the server, writes them
 * to the same cache and swaps them into the list. A tap returns the chosen category's name, id and
 * rate under result code 2.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SignAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SignBean;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.model.dbdao.gen.SignEntityDao;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseLoadDataActivity {
    private SignAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Non-null after initData, which turns a missing extra into an empty string so the equals
     * calls below cannot throw.
     */
    private String selectedName = "";
    private List<SignEntity> signs;
    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int position, int childPosition) {
            for (int i = 0; i < signs.size(); i++) {
                signs.get(i).setSelected(false);
            }
            signs.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
            Intent signIntent = new Intent();
            signIntent.putExtra("intent_data", signs.get(position).getCate_name());
            signIntent.putExtra("intent_id", signs.get(position).getCate_id());
            signIntent.putExtra("intent_type", signs.get(position).getRate());
            // The result code is 2, not RESULT_OK, so the caller must compare against 2; the rate
            // travels under the intent_type key.
            setResult(2, signIntent);
            finish();
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_SignActivity));
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean hasDataAlready() {
        // Reports whether the cache pass in initData found any categories.
        return !CommonHelper.isCollectionEmpty(signs);
    }

    @Override
    public boolean hasDataReload() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        selectedName = getIntent().getStringExtra("intent_data");
        if (selectedName == null) selectedName = "";
        signs = new ArrayList<>();
        // Relies on initViews having run first, because the adapter is attached to the
        // RecyclerView found there.
        adapter = new SignAdapter(this, signs);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // Show the categories cached for the current user first
        List<SignEntity> cacheSigns = DbCacheManager.getInstance().getDaoSession()
                .getSignEntityDao()
                .queryBuilder()
                .where(SignEntityDao.Properties.IdInUserTable.eq(getUserInfo().getId()))
                .list();
        // Cached rows load before any request, so the list has content while the server call is
        // pending. Every row whose name equals selectedName is marked, so duplicate names would
        // all show as selected.
        signs.addAll(cacheSigns);
        for (int i = 0; i < signs.size(); i++) {
            if (selectedName.equals(signs.get(i).getCate_name())) {
                signs.get(i).setSelected(true);
            }
        }
    }

    @Override
    public void loadData() {
        loadSigns();
    }

    private void loadSigns() {
        GroupBuyApi.getTuanCategories(new BaseRequest<SignBean>() {
            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    // On success the cached rows are dropped; if the response list is empty, the
                    // screen ends up showing an empty list rather than the empty view.
                    signs.clear();
                    if (!CommonHelper.isCollectionEmpty(getResponseBean().list)) {
                        for (SignEntity sign : getResponseBean().list) {
                            // Each row is stamped with the current user's id so that the
                            // IdInUserTable query in initData finds it on the next visit.
                            sign.setIdInUserTable(SignActivity.this.getUserInfo().getId());
                        }
                        // Written in one transaction; insert-or-replace overwrites rows with the
                        // same key instead of failing on duplicates.
                        DbCacheManager.getInstance().getDaoSession()
                                .getSignEntityDao()
                                .insertOrReplaceInTx(getResponseBean().list);
                        // signs was cleared above, so this holds on every successful response: the
                        // server list replaces the cached one, and the selection is applied again.
                        if (CommonHelper.isCollectionEmpty(signs)) {
                            signs.addAll(getResponseBean().list);
                            for (int i = 0; i < signs.size(); i++) {
                                if (selectedName.equals(signs.get(i).getCate_name())) {
                                    signs.get(i).setSelected(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the cached rows stay in the list while loadEmpty is called.
                    loadEmpty();
                }
            }
        });
    }
}
