/*
 * Lists transaction rows for group-buy or coupon deals. Each row shows a type icon, the title, the
 * current price, a struck-through old price, a share percentage and three figures. Rows are
 * clickable: the holder gives the adapter's click listener to its item view once, and each bind
 * tags that view with the row position through ViewTagUtils.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.DataTransactionBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class DataTransactionAdapter extends RecyclerAdapter<DataTransactionBean.ListBeanX.ListBean, DataTransactionAdapter.DataTransactionHolder> {


    public DataTransactionAdapter(Context context, List<DataTransactionBean.ListBeanX.ListBean> data) {
        super(context, data);
    }

    @Override
    public DataTransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataTransactionHolder(context, R.layout.item_data_transaction);
    }

    @Override
    public void onBindViewHolder(DataTransactionHolder holder, int position) {
        // Tagged again on every bind, because a recycled item view moves to a new position; this
        // is the same view the holder constructor gives the click listener.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        DataTransactionBean.ListBeanX.ListBean bean = data.get(position);

        // All three compare layouts are hidden on every bind, and nothing in this adapter shows
        // them again.
        holder.compareLayout1.setVisibility(View.GONE);
        holder.compareLayout2.setVisibility(View.GONE);
        holder.compareLayout3.setVisibility(View.GONE);
        //1团购2优惠券
        if (bean.type == 1) {
            holder.typeImage.setImageResource(R.mipmap.tuan);
        } else if (bean.type == 2) {
            holder.typeImage.setImageResource(R.mipmap.quan);
        }
        holder.name.setText(bean.title);
        // Both prices go through FormatUtils.formatPrice and get a full-width ￥ prefix; the old
        // price is the one struck through below.
        holder.price.setText("￥" + FormatUtils.formatPrice(bean.tuan_price));
        holder.oldPrice.setText("￥" + FormatUtils.formatPrice(bean.price));
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing, so
        // repeating it on every bind gives the same result.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        // percent is appended as given, so "35" shows as 35% after the label.
        holder.rate.setText("到店销券额占比：" + bean.percent + "%");
        // A null or empty amount clears the view, so no text from an earlier bind remains.
        if (!TextUtils.isEmpty(bean.check_money)) {
            holder.data1.setText(FormatUtils.formatPrice(bean.check_money));
        } else {
            holder.data1.setText("");
        }
        if (!TextUtils.isEmpty(bean.code_money)) {
            holder.data2.setText(FormatUtils.formatPrice(bean.code_money));
        } else {
            holder.data2.setText("");
        }
        // indent is shown raw, while the two money fields above go through formatPrice.
        if (!TextUtils.isEmpty(bean.indent)) {
            holder.data3.setText(bean.indent);
        } else {
            holder.data3.setText("");
        }
    }

    public class DataTransactionHolder extends RecyclerHolder {


        ImageView typeImage = findViewById(R.id.iv_typeImg);
        TextView name = findViewById(R.id.tv_name);
        TextView price = findViewById(R.id.tv_price);
        TextView oldPrice = findViewById(R.id.tv_oldPrice);
        TextView rate = findViewById(R.id.tv_rate);
        TextView title1 = findViewById(R.id.tv_title1);
        TextView title2 = findViewById(R.id.tv_title2);
        TextView title3 = findViewById(R.id.tv_title3);
        TextView data1 = findViewById(R.id.tv_data1);
        TextView data2 = findViewById(R.id.tv_data2);
        TextView data3 = findViewById(R.id.tv_data3);
        LinearLayout compareLayout1 = findViewById(R.id.ll_compare1);
        LinearLayout compareLayout2 = findViewById(R.id.ll_compare2);
        LinearLayout compareLayout3 = findViewById(R.id.ll_compare3);

        public DataTransactionHolder(Context context, int resId) {
            super(context, resId);
            // The listener is fetched from the adapter once, when the holder is built, not on each
            // bind.
            ViewTagUtils.setClickListener(itemView, DataTransactionAdapter.this.getOnClickListener());


        }
    }
}
