/*
 * Shows a list of shop verification entries, each with an icon and a label. Rows are created by
 * createHolder and filled by bindHolder, which tags each row's view with its position. Every
 * holder is wired, when it is created, to the adapter's click listener through
 * ViewTagUtils.setClickListenerWithPosition.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopVerificationBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class ShopVerificationAdapter2 extends RecyclerAdapter{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns nothing but ShopTitleHolder.
        bindHolder((ShopTitleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopVerificationAdapter2(Context context, List list) {
        super(context, list);
    }

    public ShopTitleHolder createHolder(ViewGroup parent, int type) {
        return new ShopTitleHolder(context, R.layout.item_shop_title);
    }


    public void bindHolder(ShopTitleHolder holder, int position) {
        // The position is set before the null check, so even a null entry's row carries its
        // current position.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        ShopVerificationBean bean = (ShopVerificationBean) data.get(position);
        if (bean != null) {
            // getIcon must return a drawable resource id, because it goes straight to
            // setImageResource.
            holder.icon.setImageResource(bean.getIcon());
            holder.label.setText(bean.getText());
        }
    }

    public class ShopTitleHolder extends RecyclerHolder {
        ImageView icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        TextView label = (TextView) itemView.findViewById(R.id.tvLable);

        public ShopTitleHolder(Context context, int layout) {
            super(context, layout);
            // Besides the adapter's listener, 256 is passed to ViewTagUtils, and the click is
            // wired once per holder.
            ViewTagUtils.setClickListenerWithPosition(itemView, ShopVerificationAdapter2.this.getOnClickListener(), 256);
        }
    }
}
