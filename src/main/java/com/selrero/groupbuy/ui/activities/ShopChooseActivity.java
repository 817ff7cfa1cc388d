/*
 * Lets the user pick one entry from a server-loaded list and hands it back to the caller as an
 * activity result. The caller's extras choose the mode. An intent_type of 1 lists the packages
 * fetched for the intent_id it passes, and any other value lists all shops. intent_data names the
 * entry to show as already selected. loadData must run after initViews, because it attaches the
 * adapter to the RecyclerView found there; the tap listener then reads the same shopItems list
 * that the request callbacks fill.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ShopChooseAdapter;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopChooseBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ShopChooseActivity extends BaseLoadDataActivity {
    private RecyclerView recyclerView;
    ShopChooseAdapter adapter;
    String selectedName;
    private String selectedId;
    /**
     * Read from intent_type in loadData; 1 selects package mode, and every other value, including
     * the default 0 when the extra is absent, selects shop mode.
     */
    private int type;
    /**
     * Handed to the adapter by reference, so changes made here only show up after
     * notifyDataSetChanged.
     */
    List<ShopChooseBean.ListBean> shopItems;
    private ViewTagUtils.OnTagClickListener itemClickListener=new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int position, int childPosition) {
            // Clears every flag first so exactly one row stays marked; position indexes shopItems
            // directly, since the adapter was built on this same list.
            for (int i=0;i<shopItems.size();i++ ){
                shopItems.get(i).isClick=false;
            }
            shopItems.get(position).isClick=true;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // Type 1 returns the package; any other type returns the shop.
            if (type==1){
                intent.putExtra("intent_data",shopItems.get(position).title);
                intent.putExtra("intent_id",shopItems.get(position).tuan_id);
            } else {
                intent.putExtra("intent_data",shopItems.get(position).shop_name);
                intent.putExtra("intent_id",shopItems.get(position).shop_id);
            }
            // Returned with RESULT_OK, and finishing right away closes the picker after a single
            // tap.
            setResult(RESULT_OK,intent);
            finish();
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_shop_choose;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ShopChooseActivity));
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        // Used only as the highlight key; selectedId is not matched against rows but, in package
        // mode, is the id whose goods are requested.
        selectedName=getIntent().getStringExtra("intent_data");
        type=getIntent().getIntExtra("intent_type",0);
        selectedId=getIntent().getStringExtra("intent_id");
        shopItems=new ArrayList<>();
        if (type==1){
            setTitle("套餐选择");
            // The adapter gets 1 or 2 to match the mode, together with the same shopItems instance
            // that the callbacks later refill.
            adapter=new ShopChooseAdapter(1,this,shopItems);
        } else {
            setTitle(getString(R.string.title_ShopChooseActivity));
            adapter=new ShopChooseAdapter(2,this,shopItems);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        loadShops();
    }

    private void loadShops() {
        if (type==1){
            GroupBuyApi.getShopGoods(selectedId, new BaseRequest<ShopChooseBean>() {
                @Override
                public void parseJsonObject() {
                    // Called before the success check, so loadCompleted runs for both outcomes.
                    loadCompleted();
                    if (isSuccess()){
                        shopItems.clear();
                        shopItems.addAll(getResponseBean().list);
                        // Put an "all packages" entry at the top when the list has none
                        Observable.fromIterable(shopItems)
                            .any(ShopChooseItemPredicate.getInstance())
                            .subscribe(ShopChooseBooleanConsumer.create(ShopChooseActivity.this));
                        // The any() check above runs on this thread during subscribe, since no
                        // scheduler is set, so it completes before this loop. Marking is by title:
                        // with selectedName "A" and titles A and B, only A is flagged; with no
                        // selectedName the flags are left as received.
                        if (!TextUtils.isEmpty(selectedName)) {
                            for (int i = 0; i < shopItems.size(); i++) {
                                if (selectedName.equals(shopItems.get(i).title)) {
                                    shopItems.get(i).isClick = true;
                                } else {
                                    shopItems.get(i).isClick = false;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the old shopItems are kept, and the response bean is passed
                        // to loadEmpty.
                        loadEmpty(getResponseBean());
                    }
                }
            });
        } else {
            GroupBuyApi.getAllShops(new BaseRequest<ShopChooseBean>() {
                @Override
                public void parseJsonObject() {
                    loadCompleted();
                    if (isSuccess()){
                        shopItems.clear();
                        shopItems.addAll(getResponseBean().list);
                        if (!TextUtils.isEmpty(selectedName)) {
                            for (int i = 0; i < shopItems.size(); i++) {
                                // Shop mode matches on shop_name instead of title; otherwise this
                                // branch mirrors the package branch without the extra first entry.
                                if (selectedName.equals(shopItems.get(i).shop_name)) {
                                    shopItems.get(i).isClick = true;
                                } else {
                                    shopItems.get(i).isClick = false;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        loadEmpty(getResponseBean());
                    }
                }
            });
        }
    }

}
