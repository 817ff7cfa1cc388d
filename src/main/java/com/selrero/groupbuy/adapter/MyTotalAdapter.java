/*
 * Shows MoneyBean.ListBean entries as item_my_total rows with a formatted amount, a type-dependent
 * title and icon, and a fund section. Glide loads the icons from local mipmap resources, with
 * defult_fail as the placeholder. Each row is tagged with its position via ViewTagUtils and uses
 * the adapter's shared click listener.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MoneyBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class MyTotalAdapter extends RecyclerAdapter<MoneyBean.ListBean, MyTotalAdapter.MyTotalHolder> {

    private int index = 0;
    public MyTotalAdapter(Context context, List<MoneyBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public MyTotalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyTotalHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MyTotalHolder createHolder(ViewGroup parent, int viewType) {
        return new MyTotalHolder(context, R.layout.item_my_total);
    }


    public void bindHolder(MyTotalHolder holder, int position) {
        // The position tag is set before the null check, so it is refreshed even for a null bean.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        MoneyBean.ListBean bean = data.get(position);
        if(bean != null){
            // value is concatenated into a string before being passed to FormatUtils.formatMoney.
            holder.amount.setText(FormatUtils.formatMoney("" + bean.value));

            // Every load through this manager shows defult_fail until the icon resource has been
            // loaded.
            RequestManager requestBuilder = Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_fail));
            // Only types 1, 5, 7 and 9 set a title and icon. Any other type clears the recycled
            // holder's previous title and icon.
            switch(bean.type){
                case 1:
                    holder.title.setText("余额");
                    requestBuilder.load(R.mipmap.yue).into(holder.icon);
                    break;
                case 5:
                    holder.title.setText("市场产品收益");
                    requestBuilder.load(R.mipmap.shichang2).into(holder.icon);
                    break;
                case 7:
                    holder.title.setText("市场管理收益");
                    requestBuilder.load(R.mipmap.shichang).into(holder.icon);
                    break;
                case 9:
                    holder.title.setText("店铺收益");
                    requestBuilder.load(R.mipmap.dianpu).into(holder.icon);
                    break;
                default:
                    holder.title.setText("");
                    // Clearing cancels any Glide load still pending from this holder's earlier
                    // bind, so its image cannot land after the reset. The drawable is then emptied
                    // directly.
                    requestBuilder.clear(holder.icon);
                    holder.icon.setImageDrawable(null);
                    break;
            }
            // Only type 2 hides the fund section, and every other type shows it. For example, type
            // 2 ends with an empty title, no icon and no fund section, while type 5 shows
            // "市场产品收益", the shichang2 icon and the fund section.
            if(bean.type == 2){
                holder.fundLayout.setVisibility(View.GONE);
            }else{
                holder.fundLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MyTotalHolder extends RecyclerHolder {

        ImageView icon;
        TextView title;
        TextView amount;

        RelativeLayout fundLayout;

        public MyTotalHolder(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
            icon = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.tv_text);
            amount = (TextView) itemView.findViewById(R.id.tv_money);

            fundLayout = (RelativeLayout) itemView.findViewById(R.id.rl_jijin);

            // The holder attaches the value getOnClickListener returns when the holder is
            // constructed.
            ViewTagUtils.setClickListener(itemView,MyTotalAdapter.this.getOnClickListener());
        }
    }
}
