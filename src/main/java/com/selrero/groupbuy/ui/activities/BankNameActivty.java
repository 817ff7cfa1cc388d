package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.BankNameAdapter;
import com.selrero.groupbuy.common.utils.BankNameComparator;
import com.selrero.groupbuy.common.utils.OnViewItemClickListener;
import com.selrero.groupbuy.model.bean.BankNameBean;
import com.selrero.groupbuy.ui.controls.SideBar;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择银行：the banks from getBankNames, sorted by first letter with an A–Z side index. The tapped
 * bank goes back as result 1 with intent_data (name) and intent_id (id).
 */
public class BankNameActivty extends BaseLoadDataActivity implements OnViewItemClickListener {
    private List<BankNameBean.ListBean> banks;
    private BankNameAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_bank_name;
    }

    @Override
    protected void initViews() {
        setTitle("选择银行");
        ListView listView = (ListView) findViewById(R.id.listView);
        SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
        banks = new ArrayList<>();
        adapter = new BankNameAdapter(this, this, banks);
        // SideBar expects the adapter wrapped for a header, and the adapter's section positions
        // count that header.
        listView.addHeaderView(View.inflate(this, R.layout.head_bank_name, null));
        listView.setAdapter(adapter);
        sideBar.setListView(listView);
        sideBar.setTextView((TextView) findViewById(R.id.tv_dialog));
    }

    @Override
    public void loadData() {
        GroupBuyApi.getBankNames(new BaseRequest<BankNameBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    banks.clear();
                    banks.addAll(getResponseBean().list);
                    Collections.sort(banks, new BankNameComparator());
                    adapter.notifyDataSetChanged();
                    loadCompleted();
                } else {
                    loadEmpty(getResponseBean());
                }
            }
        });
    }

    /**
     * The adapter passes the row view, whose tag is the row position.
     */
    @Override
    public void myClick(View view, int position) {
        BankNameBean.ListBean bank = banks.get((int) view.getTag());
        Intent data = new Intent();
        data.putExtra("intent_data", bank.name);
        data.putExtra("intent_id", bank.id);
        setResult(1, data);
        finish();
    }
}
