/*
 * Shows a shop's members as item_shopmember rows with avatar, nickname and phone number. The row
 * position goes to ViewTagUtils on every bind. The adapter's click listener is attached to the
 * whole row once, when the holder is built, so taps on any row reach the same listener.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MemberInfoBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 商家会员。适配器
 */
public class ShopMemberAdapter extends RecyclerAdapter<MemberInfoBean.ListBean,ShopMemberAdapter.ShopMemberHolder>{

    @Override
    public void onBindViewHolder(ShopMemberHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopMemberAdapter(Context context, List<MemberInfoBean.ListBean> data) {
        super(context, data);
    }

    /**
     * parent and viewType are unused, so there is only one row layout.
     */
    public ShopMemberHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopMemberHolder(context, R.layout.item_shopmember);
    }

    public void bindHolder(ShopMemberHolder holder, int position) {
        // This is set on each bind because a recycled holder is rebound to a different position.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
        MemberInfoBean.ListBean bean = data.get(position);
        // A null entry keeps whatever nickname, phone and avatar the holder last showed.
        if (bean!=null){
            holder.nicknameText.setText(bean.nickname);
            holder.phoneText.setText(bean.getPhone());
            ImageLoader.loadHeadImage(holder.avatar,bean.headimg);
        }
    }

    /**
     * Field initializers run after super(context, layoutId) returns, so each lookup uses the
     * itemView that constructor leaves.
     */
    public class ShopMemberHolder extends RecyclerHolder {
        ImageView avatar = (ImageView) itemView.findViewById(R.id.img);
        TextView nicknameText = (TextView) itemView.findViewById(R.id.nickname);
        TextView phoneText = (TextView) itemView.findViewById(R.id.phone);
        public ShopMemberHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is fetched from the adapter only here, once per holder.
            ViewTagUtils.setClickListener(itemView,ShopMemberAdapter.this.getOnClickListener());
        }
    }
}
