/*
 * Shows business news in three layouts chosen by each item's category: 1 and 2 have an image, and
 * any other value uses the third layout, which has none. getItemViewType returns the category and
 * getLayoutId maps it to a layout, so onBindViewHolder branches on the same field to touch only
 * views that layout has. Taps on the image, text, root, share and like views go with their
 * position to an OnNewsClickListener that must be set before any tap, since no handler checks for
 * null.
 */
package com.selrero.groupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.BusinessNewsBean;
import com.selrero.groupbuy.ui.controls.ImageTextView;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<BusinessNewsBean.ListBean> {

    private OnNewsClickListener listener;

    public void setListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public NewsAdapter(@android.support.annotation.NonNull List<BusinessNewsBean.ListBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any category other than 1 or 2, including 0 or negative values, falls back to
        // news_item_three.
        return viewType == 1 ? R.layout.news_item_one : viewType == 2 ? R.layout.news_item_two : R.layout.news_item_three;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        // Category 1 loads the image with Glide center-cropped, while category 2 uses
        // ImageLoader.loadImage; both send image taps to onRootViewClick.
        if (items.get(position).category == 1) {
            Glide.with(holder.getContext()).applyDefaultRequestOptions(new RequestOptions().centerCrop()).load(items.get(position).img).into((ImageView) holder.findView(R.id.img));
            holder.setText4(R.id.tv_sketch, items.get(position).title);
            holder.findView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRootViewClick(view, position);
                }
            });
            holder.findView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(view, position);
                }
            });
            holder.findView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onZanClick(view, position);
                }
            });
        } else if (items.get(position).category == 2) {
            ImageLoader.loadImage((ImageView) holder.findView(R.id.img), items.get(position).img);
            holder.setText4(R.id.tv_sketch, items.get(position).title);
            holder.findView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRootViewClick(view, position);
                }
            });
            holder.findView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(view, position);
                }
            });
            holder.findView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onZanClick(view, position);
                }
            });
        } else {
            // The third layout has no image, so no image load or image click is bound here.
            holder.setText4(R.id.tv_sketch, items.get(position).title);
            holder.findView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(view, position);
                }
            });
            holder.findView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onZanClick(view, position);
                }
            });
        }
        ((ImageTextView) holder.findView(R.id.itv)).setImageUri(items.get(position).newstype.type_img);
        ((ImageTextView) holder.findView(R.id.itv)).setText(items.get(position).newstype.type_name);
        // Only the value 1 counts as liked; any other value shows the empty like icon.
        if (items.get(position).is_dianzan == 1) {
            ((ImageView) holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zaned);
        } else {
            ((ImageView) holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zan);
        }
        holder.findView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRootViewClick(view, position);
            }
        });
        holder.findView(R.id.tv_sketch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRootViewClick(view, position);
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Must agree with getLayoutId and the branches in onBindViewHolder, since all three key
        // off category.
        return items.get(position).category;
    }

    public interface OnNewsClickListener {

        void onShareClick(View view, int position);

        void onZanClick(View view, int position);

        void onRootViewClick(View view, int position);

    }
    
}
