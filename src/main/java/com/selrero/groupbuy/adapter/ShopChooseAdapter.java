/*
 * Lists choices for a picker, showing either each entry's title or its shop name depending on the
 * type given at construction. An entry with isClick true shows a check icon and a highlight
 * colour; others hide the icon and use the default colour. Each row's position goes to
 * ViewTagUtils on every bind. The adapter's click listener is attached to the whole row once, when
 * the holder is created.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopChooseBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 选择框列表
 */
public class ShopChooseAdapter extends RecyclerAdapter<ShopChooseBean.ListBean,ShopChooseAdapter.ShopChooseHolder>{

    /**
     * Any value other than 1 or 2 makes bindHolder set no title text at all.
     */
    private int type;

    @Override
    public void onBindViewHolder(ShopChooseHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     *
     * @param type   1 列表显示 Title
     *               2 列表显示 商家名称
     */
    public ShopChooseAdapter(int type,Context context, List<ShopChooseBean.ListBean> data) {
        super(context, data);
        this.type=type;
    }

    public ShopChooseHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopChooseHolder(context, R.layout.item_shop_choose);
    }

    public void bindHolder(ShopChooseHolder holder, int position) {
        // This runs before the null check, so even a null entry has its position passed on.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        ShopChooseBean.ListBean bean = data.get(position);
        if (bean!=null){
            if (type==1){
                holder.titleText.setText(bean.title);
            } else if (type==2){
                holder.titleText.setText(bean.shop_name);
            }

            // Icon and colour are both set in each branch, so a recycled holder drops the previous
            // row's choice.
            if (bean.isClick){
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(0xff02a2ff);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.titleText.setTextColor(0xff222222);
            }
        }

    }

    public class ShopChooseHolder extends  RecyclerHolder{
        ImageView checkIcon = (ImageView) itemView.findViewById(R.id.iv_yes);
        TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
        public ShopChooseHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is read from the adapter once, at holder creation.
            ViewTagUtils.setClickListener(itemView,ShopChooseAdapter.this.getOnClickListener());
        }
    }
}
