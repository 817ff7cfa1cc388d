/*
 * Drives an image picker grid that shows the chosen images plus a trailing add cell. The item
 * count caps the grid, binding decides whether a cell is an image or the add button by comparing
 * its position with the data size, and both icons carry their position tag so the shared click
 * listener knows which cell was tapped.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerAdapter<String, ImageGridAdapter.ImageGridHolder> {
    public ImageGridAdapter(Context context, ArrayList<String> images) {
        super(context, images);
    }

    @Override
    public ImageGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageGridHolder(context, R.layout.item_grid);
    }

    // at most five cells; below five images the last cell is the add button
    @Override
    public int getItemCount() {
        // Three images give four cells, the last being the add cell; five images give five image
        // cells and no add cell, and with more than five only the first five show.
        return data.size() > 4 ? 5 : data.size() + 1;
    }

    @Override
    public void onBindViewHolder(ImageGridHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.logoView, position);
        ViewTagUtils.setGroupPosition(holder.deleteView, position);
        // Only the cell at position data.size() can be the add cell, so it exists only while fewer
        // than five images are held.
        if (position == data.size()) {
            holder.deleteView.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.add_img).into(holder.logoView);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.get(position)).into(holder.logoView);
        }
    }

    public class ImageGridHolder extends RecyclerHolder {
        ImageView logoView = itemView.findViewById(R.id.iv_logo);

        ImageView deleteView = itemView.findViewById(R.id.iv_delete);

        /**
         * Logo and delete views share the adapter's click listener but are registered with
         * different values, 256 and 257.
         */
        public ImageGridHolder(Context context, int layoutId) {
            super(context, layoutId);
            ViewTagUtils.setClickListenerWithPosition(logoView, ImageGridAdapter.this.getOnClickListener(), 256);
            ViewTagUtils.setClickListenerWithPosition(deleteView, ImageGridAdapter.this.getOnClickListener(), 257);
        }
    }
}
