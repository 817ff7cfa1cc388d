/*
 * Lists ContactEntity contacts with avatar and name, plus a button that reads invite or invited
 * depending on each contact's status. The holder registers the adapter's shared click listener on
 * that button once, and every bind re-tags the button with the current position before filling the
 * row.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class SmsShareAdapter extends RecyclerAdapter {
    public SmsShareAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SmsShareHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SmsShareHolder createHolder(ViewGroup parent, int viewType) {
        return new SmsShareHolder(context, R.layout.item_sms_share);
    }

    public void bindHolder(SmsShareHolder holder, int position) {
        // Tagged before the null check, so a recycled button never keeps another row's position.
        ViewTagUtils.setGroupPosition(holder.requestButton,position);
        ContactEntity contactEntity = (ContactEntity) data.get(position);
        if (contactEntity != null) {
            holder.nameText.setText(contactEntity.getName());
            // The default head image covers both the loading case and the failure case.
            ImageLoader.loadImage(holder.avatar, contactEntity.getImg(), R.mipmap.defult_head, R.mipmap.defult_head);
            // Only status 1 counts as already invited; any other value shows the invite label.
            // Text, background and text color are all set in both branches because holders are
            // recycled.
            if(contactEntity.getStatus() == 1){
                holder.requestButton.setText("已邀请");
                holder.requestButton.setBackgroundResource(R.drawable.sms_unshare);
                holder.requestButton.setTextColor(0xFF939393);
            }else{
                holder.requestButton.setText("邀请");
                holder.requestButton.setBackgroundResource(R.drawable.sms_share);
                holder.requestButton.setTextColor(0xFFF74547);
            }
        }
    }

    public class SmsShareHolder extends RecyclerHolder {
        RoundImageView avatar;
        TextView requestButton;
        TextView nameText;

        public SmsShareHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            avatar = (RoundImageView) itemView.findViewById(R.id.roundImage);
            requestButton = (TextView) itemView.findViewById(R.id.tv_request);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);

            // Registers the shared listener with 257, the same number ProductDetailsAdapter passes
            // for its delete icon.
            ViewTagUtils.setClickListenerWithPosition(requestButton, SmsShareAdapter.this.getOnClickListener(),257);
        }
    }
}
