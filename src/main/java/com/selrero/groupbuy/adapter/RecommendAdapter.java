/*
 * Lists recommended users, showing each one's avatar, nickname, real name and formatted phone.
 * onCreateViewHolder inflates the item_makercircle layout through createHolder. onBindViewHolder
 * casts the holder and fills it from the MyRecommendBean.ListBean at that position. Avatars load
 * through ImageLoader, which uses the default head image as its fallback.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.MyRecommendBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class RecommendAdapter extends RecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendAdapter(Context context, List list) {
        super(context, list);
    }

    public RecommendHolder createHolder(ViewGroup parent, int type) {
        return new RecommendHolder(context, R.layout.item_makercircle);
    }


    public void bindHolder(RecommendHolder holder, int position) {
        // Every element of data must be a MyRecommendBean.ListBean or null. A null element leaves
        // the row from its previous bind, avatar included.
        MyRecommendBean.ListBean bean = (MyRecommendBean.ListBean) data.get(position);
        if (bean != null) {
            holder.nickname.setText(bean.nickname);
            holder.realName.setText(bean.realname);
            // The phone number goes through FormatUtils.formatPhone before it is shown.
            holder.phone.setText(FormatUtils.formatPhone(bean.phone));
            // defult_head is passed for both resource arguments, so the fallback image stays the
            // same whatever state the load is in.
            ImageLoader.loadImage(holder.userIcon, bean.headimg, R.mipmap.defult_head, R.mipmap.defult_head);
        }
    }

    public class RecommendHolder extends RecyclerHolder {
        ImageView userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
        TextView nickname = (TextView) itemView.findViewById(R.id.user_nickname);
        TextView realName = (TextView) itemView.findViewById(R.id.user_name);
        TextView phone = (TextView) itemView.findViewById(R.id.tv_phone);



        public RecommendHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
