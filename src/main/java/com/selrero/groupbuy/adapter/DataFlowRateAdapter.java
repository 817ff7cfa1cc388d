/*
 * Binds one ShopListBean per row of item_data_flow_rate, showing its date, visitor count, view
 * count and conversion rate as text without parsing any of them.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.DataFlowBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class DataFlowRateAdapter extends RecyclerAdapter<DataFlowBean.ListBean.ShopListBean, DataFlowRateAdapter.DataFlowRateHolder> {


    public DataFlowRateAdapter(Context context, List<DataFlowBean.ListBean.ShopListBean> data) {
        super(context, data);
    }

    @Override
    public DataFlowRateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout, and parent is not read.
        return new DataFlowRateHolder(context, R.layout.item_data_flow_rate);
    }

    @Override
    public void onBindViewHolder(DataFlowRateHolder holder, int position) {
        // Each position must hold a non-null bean, because its fields are read without a check.
        DataFlowBean.ListBean.ShopListBean shopListBean = data.get(position);
        // The date is always set. The three counts are cleared when empty, so a recycled row
        // shows no earlier counts for empty fields.
        holder.time.setText(shopListBean.date);
        if (!TextUtils.isEmpty(shopListBean.user_view)){
            holder.peopleNum.setText(shopListBean.user_view);
        } else {
            holder.peopleNum.setText("");
        }
        if (!TextUtils.isEmpty(shopListBean.view)){
            holder.browseNum.setText(shopListBean.view);
        } else {
            holder.browseNum.setText("");
        }
        if (!TextUtils.isEmpty(shopListBean.shop_conversion)){
            // Only the rate gets a '%' suffix, appended to the raw string, so "4.5" shows as
            // "4.5%".
            holder.rate.setText(shopListBean.shop_conversion + "%");
        } else {
            holder.rate.setText("");
        }

    }

    public class DataFlowRateHolder extends RecyclerHolder {


       /**
        * Resolved in field initializers, which Java runs after super(context, resId) returns, so
        * RecyclerHolder must have its view ready by then.
        */
       TextView time = findViewById(R.id.tv_time);
       TextView peopleNum = findViewById(R.id.tv_peopleNum);
       TextView browseNum = findViewById(R.id.tv_browseNum);
       TextView rate = findViewById(R.id.tv_rate);
        public DataFlowRateHolder(Context context, int resId) {
            super(context, resId);


        }
    }
}
