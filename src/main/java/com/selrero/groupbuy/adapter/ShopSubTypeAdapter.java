/*
 * Lists shop sub-types as checkbox rows whose label and checked state come from each entry's name
 * and ischecked values. The click listener sits on the whole row, and the position goes to
 * ViewTagUtils on each bind. Nothing in this adapter changes ischecked, so a new state appears
 * only after the entry is changed and the row is rebound.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ShopSubTypeBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 商户子类型 列表适配器
 */
public class ShopSubTypeAdapter extends RecyclerAdapter<ShopSubTypeBean.ListBean,ShopSubTypeAdapter.ShopSubTypeHolder>{

    @Override
    public void onBindViewHolder(ShopSubTypeHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopSubTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopSubTypeAdapter(Context context,
                              List<ShopSubTypeBean.ListBean> data) {
        super(context, data);
    }

    public ShopSubTypeHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopSubTypeHolder(context,R.layout.item_shop_sub_type);
    }

    public void bindHolder(ShopSubTypeHolder holder, int position) {
        // The position is refreshed on every bind because holders are reused for other rows.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        ShopSubTypeBean.ListBean bean = data.get(position);
        if (bean!=null){
            holder.checkBox.setText(bean.name);
            // Checked state is set on every bind from the entry, so a recycled checkbox never
            // shows the previous row's state.
            holder.checkBox.setChecked(bean.ischecked);
        }

    }

    public class ShopSubTypeHolder extends  RecyclerHolder{
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_type);


        public ShopSubTypeHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is attached to itemView, not to the checkbox, and is read once when the
            // holder is created.
            ViewTagUtils.setClickListener(itemView,ShopSubTypeAdapter.this.getOnClickListener());
        }
    }
}
