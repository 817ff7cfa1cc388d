/*
 * Shows icon-and-label rows, each built from an entry that supplies a drawable resource id through
 * getIcon() and a label through getText(). The whole row is wired to the adapter's click listener
 * with the number 256 when the holder is created. Each bind passes the current position to
 * ViewTagUtils.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopVerificationBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * Rows have no selection state; each one only shows what its entry provides.
 */
public class ShopVerificationAdapter extends RecyclerAdapter<ShopVerificationBean,ShopVerificationAdapter.ShopVerificationHolder>{

    @Override
    public void onBindViewHolder(ShopVerificationHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopVerificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopVerificationAdapter(Context context, List<ShopVerificationBean> data) {
        super(context, data);

    }

    /**
     * parent and viewType are ignored, and every row uses R.layout.item_shop_title.
     */
    public ShopVerificationHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopVerificationHolder(context, R.layout.item_shop_title);
    }

    public void bindHolder(ShopVerificationHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        ShopVerificationBean bean = data.get(position);
        if (bean!=null){
            // getIcon() must return a drawable resource id, since its value goes straight to
            // setImageResource.
            holder.icon.setImageResource(bean.getIcon());
            holder.labelText.setText(bean.getText());
        }

    }

    public class ShopVerificationHolder extends  RecyclerHolder{
        ImageView icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        TextView labelText = (TextView) itemView.findViewById(R.id.tvLable);

        public ShopVerificationHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The value 256 is fixed and the same for every row, while the position is updated on
            // each bind.
            ViewTagUtils.setClickListenerWithPosition(itemView,ShopVerificationAdapter.this.getOnClickListener(),256);
        }
    }
}
