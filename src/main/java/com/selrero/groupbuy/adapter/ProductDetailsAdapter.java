/*
 * Shows photo cells from a list of image URL strings: up to ten cells, with a trailing add cell
 * while fewer than ten images exist. getItemCount decides whether the add slot exists, and
 * bindHolder recognises it by position == data.size(). The holder wires the photo and the delete
 * icon to the adapter's shared click listener once, and each bind re-tags both views with the
 * current position.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerAdapter {
    public ProductDetailsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductDetailsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ProductDetailsHolder createHolder(ViewGroup parent, int viewType) {
        return new ProductDetailsHolder(context, R.layout.item_product_details);
    }

    public void bindHolder(ProductDetailsHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.photo,position);
        ViewTagUtils.setGroupPosition(holder.deleteIcon,position);
        // This branch is reached only when data has fewer than ten items, because only then does
        // getItemCount add the extra slot.
        if (position == data.size()) {
            holder.photo.setImageResource(R.mipmap.add);
            holder.deleteIcon.setVisibility(View.GONE);
            holder.photo.setClickable(true);
        } else {
            // Entries must be Strings. The loader gets a placeholder image and a failure image.
            ImageLoader.loadImage(holder.photo, (String) data.get(position), R.mipmap.img_loading_default, R.mipmap.defult_fail);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Clickability is set on both paths because a recycled holder may move between the add
            // slot and an image slot.
            holder.photo.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // Examples: 3 URLs give 4 cells, with the add cell at position 3. Ten or more give exactly
        // 10 cells with no add cell, and items past index 9 are not shown.
        return data.size() < 10 ? data.size() + 1 : 10;
    }

    public class ProductDetailsHolder extends RecyclerHolder {
        ImageView photo;
        ImageView deleteIcon;

        public ProductDetailsHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_detele);
            // The photo and the delete icon register the same listener with different numbers, 256
            // and 257.
            ViewTagUtils.setClickListenerWithPosition(photo, ProductDetailsAdapter.this.getOnClickListener(),256);
            ViewTagUtils.setClickListenerWithPosition(deleteIcon, ProductDetailsAdapter.this.getOnClickListener(),257);
        }
    }
}
