/*
 * Lists the user's recent transfer recipients and opens the transfer screens from this one.
 * initViews wires the views and registers for bus events. loadData fills a list that the adapter
 * shares, and an item tap turns that row into extras for ZhuanZhangActivity. Tapping trans_account
 * opens AccountTransferActivity instead, and both paths pass on this activity's own "intent_score"
 * extra unchanged. Any TextHolder event closes the screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.RecentlyAccountAdapter;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.RecentlyAccountBean;
import com.selrero.groupbuy.model.event.TextHolder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//转账
public class TransferActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private LinearLayout transAccountLayout;
    private TextView recentlyTextView;


    /**
     * This one list object is handed to the adapter in initViews and refilled in place by
     * loadRecentAccounts, and item clicks index into it by position.
     */
    private List<RecentlyAccountBean.ListBean> recentAccounts;//最近的账户列表
    private RecentlyAccountAdapter accountAdapter;

    private SmartRefreshLayout refreshLayout;

    @Override
    protected int layoutResId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initViews() {
        // Registering here lets handlerEvent receive TextHolder events for as long as the screen
        // is open.
        registerEventBus();
        setTitleIcon(R.mipmap.app_back, "转账", "");

        recyclerView = findCachedView(R.id.recycler);
        transAccountLayout = findViewById(R.id.trans_account);
        recentlyTextView = findViewById(R.id.tv_recently);
        refreshLayout = findViewById(R.id.viewRefresh);
        refreshLayout.b(false);
        refreshLayout.a(false);
        transAccountLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recentAccounts = new ArrayList<>();
        accountAdapter = new RecentlyAccountAdapter(this, recentAccounts);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnClickListener(itemClickListener);//点击转账

    }

    @Override
    public void loadData() {
        loadRecentAccounts();
    }


    /**
     * Only pos is used, as an index into recentAccounts; group_pos and child_pos are ignored.
     */
    ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int group_pos, int pos, int child_pos) {
            //最近转账item点击
            Intent it = new Intent(TransferActivity.this, ZhuanZhangActivity.class);
            it.putExtra("intent_img", recentAccounts.get(pos).headimg);
            it.putExtra("intent_name", recentAccounts.get(pos).nickname);
            it.putExtra("intent_data", recentAccounts.get(pos).account);
            it.putExtra("intent_id", recentAccounts.get(pos).userID);
            // If this activity was started without "intent_score", getStringExtra returns null and
            // null is passed on.
            it.putExtra("intent_score", getIntent().getStringExtra("intent_score"));
            startActivity(it);
        }
    };

    /**
     * 最近转账记录列表
     */
    private void loadRecentAccounts() {
        GroupBuyApi.getRecentAccountInfo(new BaseRequest<RecentlyAccountBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // loadCompleted sits in onFinish rather than in parseJsonObject, so it does not
                // depend on the success branch.
                loadCompleted();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {

                    // An empty result hides the "recent" label. For example, 0 entries gives GONE,
                    // then the list is cleared and the adapter shows no rows.
                    if (getResponseBean().list.size() == 0) {
                        recentlyTextView.setVisibility(View.GONE);
                    } else {
                        recentlyTextView.setVisibility(View.VISIBLE);
                    }

                    // Clearing before addAll keeps repeated loads from stacking duplicate rows.
                    recentAccounts.clear();
                    recentAccounts.addAll(getResponseBean().list);
                    accountAdapter.notifyDataSetChanged();
                } else {
                    // On failure only the label is hidden, and rows from an earlier successful
                    // load stay in the list.
                    recentlyTextView.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // trans_account is the only view given this listener, so other ids fall through the
        // switch.
        switch (v.getId()) {
            case R.id.trans_account:
                //账号转让
                Intent it = new Intent(this, AccountTransferActivity.class);
                it.putExtra("intent_score", getIntent().getStringExtra("intent_score"));
                startActivity(it);
                break;
        }
    }

    /**
     * The event's content is ignored, and receiving any TextHolder simply closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(TextHolder messageEvent) {
        finish();
    }

}
