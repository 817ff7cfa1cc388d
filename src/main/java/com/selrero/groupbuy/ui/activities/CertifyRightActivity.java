/*
 * Lists three fixed verification benefits, each with an icon, a title and a description, in a
 * vertical RecyclerView; nothing is fetched from the network.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.CertifyAdapter;
import com.selrero.groupbuy.model.bean.CertifyRightBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证权益
 */
public class CertifyRightActivity extends BaseLoadDataActivity {
    public List<CertifyRightBean> lists;
    public RecyclerView recycler;
    private CertifyAdapter adapter;


    @Override
    protected int layoutResId() {
        return R.layout.activity_certify_right;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "实名权益", "");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The list must be built before the adapter is created, because the adapter is given this
        // list.
        loadRights();
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CertifyAdapter(lists);
        recycler.setAdapter(adapter);
        // Loading is marked complete straight away since the data is local, and loadData is left
        // empty for the same reason.
        loadCompleted();
    }

    @Override
    public void loadData() {

    }

    private void loadRights() {
        lists = new ArrayList<>();
        lists.add(new CertifyRightBean(R.mipmap.right_one, "创客实名权益", "创客开通资格,保障创客权益"));
        lists.add(new CertifyRightBean(R.mipmap.right_two, "商家实名权益", "商家开通资格,保障商家权益"));
        lists.add(new CertifyRightBean(R.mipmap.right_three, "资产账户权益", "充值、提现审核，确保账户安全"));
    }
}
