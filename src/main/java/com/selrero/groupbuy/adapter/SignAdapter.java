/*
 * Lists categories from SignEntity objects, showing each entry's category name. A selected entry
 * also shows a check icon and the focus theme colour. The row position goes to ViewTagUtils on
 * every bind, and the adapter's click listener is attached to the whole row once per holder.
 * Selection state lives in the entities, so a change shows only after the row is rebound.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

/**
 * 签约 适配器
 */
public class SignAdapter extends RecyclerAdapter<SignEntity,SignAdapter.SignHolder>{

    @Override
    public void onBindViewHolder(SignHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public SignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SignAdapter(Context context, List<SignEntity> data) {
        super(context, data);
    }

    /**
     * parent and viewType are unused, so every row is an item_sign layout.
     */
    public SignHolder createHolder(ViewGroup parent, int viewType) {
        return new SignHolder(context, R.layout.item_sign);
    }

    public void bindHolder(SignHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.itemView,position);

        // The entry must not be null, because getCate_name() is called on it without a check.
        SignEntity entity = data.get(position);
        holder.textView.setText(entity.getCate_name());

        // Colour and icon are set in both branches, so a recycled row drops the previous row's
        // selection.
        if (entity.isSelected()){
            // Colours come from resources through the adapter's context rather than as literals.
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_focus));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_text));
            holder.checkIcon.setVisibility(View.GONE);
        }

    }

    public class SignHolder extends  RecyclerHolder{
        TextView textView = (TextView) findViewById(R.id.tv_text);
        ImageView checkIcon = (ImageView) itemView.findViewById(R.id.iv_yes);

        public SignHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is read from the adapter once, when the holder is created.
            ViewTagUtils.setClickListener(itemView,SignAdapter.this.getOnClickListener());
        }
    }
}
